/*
 * Carries a bus-ticket order reply as three strings: a result code, a failure message and a raw
 * data payload.
 */
package com.brivivan.model.bus;

/**
 * 汽车票 下单 协议头
 */
public class BusOrderInfoProtocol {

	/**
	 * Kept as text so leading zeros survive; compare with equals, and expect null when unset.
	 */
	private String mesgcode;		//"0000" 为成功
	private String mesg;		//失败信息
	private String data;		//返回数据 (JSON 文本)

	public String getMesgcode() {
		return mesgcode;
	}
	public void setMesgcode(String mesgcode) {
		this.mesgcode = mesgcode;
	}
	public String getMesg() {
		return mesg;
	}
	public void setMesg(String mesg) {
		this.mesg = mesg;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
}
