/*
 * Holds three public strings, data, last_modify and succ, each with a getter and setter. succ is a
 * string, so any success check must compare text.
 */
package com.brivivan.sandlife.po;

public class Favoutinfo {
	public String data ;
	public String last_modify ;
	public String succ  ;
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getLast_modify() {
		return last_modify;
	}
	public void setLast_modify(String last_modify) {
		this.last_modify = last_modify;
	}
	public String getSucc() {
		return succ;
	}
	public void setSucc(String succ) {
		this.succ = succ;
	}
}
