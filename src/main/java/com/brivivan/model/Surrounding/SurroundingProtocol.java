/*
 * Carries status strings count, msgcode and msg, a MerchantType string and a List of city
 * elements, all set and read through plain accessors with no logic.
 */
package com.brivivan.model.Surrounding;

import java.util.List;

public class SurroundingProtocol {
	
	private String count;
	private String msgcode;
	private String MerchantType ;
	private String msg;
	private List<city> city; 

	/**
	 * count is a String and is never checked against the size of the city list.
	 */
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getMsgcode() {
		return msgcode;
	}
	public void setMsgcode(String msgcode) {
		this.msgcode = msgcode;
	}
	public String getMerchantType() {
		return MerchantType;
	}
	public void setMerchantType(String merchantType) {
		MerchantType = merchantType;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public List<city> getCity() {
		return city;
	}
	public void setCity(List<city> city) {
		this.city = city;
	}
}
