package com.brivivan.model.Order;

/**
 * 配送方式列表: the mall reply {"rsp":"succ"|"fail","res":..,"data":..}, filled by JsonUtil by key name.
 */
public class OrderListProtocol {

	private String rsp;
	private String res;
	private String data;

	public String getRsp() {
		return rsp;
	}
	public void setRsp(String rsp) {
		this.rsp = rsp;
	}
	public String getRes() {
		return res;
	}
	public void setRes(String res) {
		this.res = res;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
}
