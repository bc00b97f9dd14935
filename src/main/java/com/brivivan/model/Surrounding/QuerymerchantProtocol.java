/*
 * Carries a nearby-merchant query reply: a status code, a failure message, a page count and the
 * list of merchants on this page.
 */
package com.brivivan.model.Surrounding;

import java.util.List;

/**
 * 周边商户 查询 协议头
 */
public class QuerymerchantProtocol {

	private String msgcode;		//"0" 为成功
	private String msg;		//失败信息
	/**
	 * A primitive int, so it reads 0 rather than null when the reply left it out.
	 */
	private int count;		//总页数
	private List<Merchant> merchant;		//商户列表

	public String getMsgcode() {
		return msgcode;
	}
	public void setMsgcode(String msgcode) {
		this.msgcode = msgcode;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public List<Merchant> getMerchant() {
		return merchant;
	}
	/**
	 * Stores the caller's list itself, so later changes to that list show through getMerchant;
	 * null until set.
	 */
	public void setMerchant(List<Merchant> merchant) {
		this.merchant = merchant;
	}
}
