/*
 * Same envelope shape as TicketInfoProtocol, but its body holds an endorseResult. The five header
 * Strings and the body are plain fields behind unchecked accessors.
 */
package com.brivivan.model.MobileTicketQuery;

public class TicketendorseProtocol 
{
	private String responseCode;  		//返回码
	private String rspMsg;		 		//返回消息
	private String business;			//业务名称
	private String sign;  				//签名
	private String bizApiCode;  		//接口名称
	/**
	 * The body is an endorseResult, yet the field and its accessors keep the name queryResult, so
	 * JavaBeans-style mapping sees a property called queryResult here.
	 */
	private endorseResult queryResult;
	public String getResponseCode() {
		return responseCode;
	}
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	public String getRspMsg() {
		return rspMsg;
	}
	public void setRspMsg(String rspMsg) {
		this.rspMsg = rspMsg;
	}
	public String getBusiness() {
		return business;
	}
	public void setBusiness(String business) {
		this.business = business;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getBizApiCode() {
		return bizApiCode;
	}
	public void setBizApiCode(String bizApiCode) {
		this.bizApiCode = bizApiCode;
	}
	public endorseResult getQueryResult() {
		return queryResult;
	}
	/**
	 * The parameter is named after the endorseResult class; inside this method the identifier
	 * means the argument wherever a value is expected.
	 */
	public void setQueryResult(endorseResult endorseResult) {
		this.queryResult = endorseResult;
	}
	
	
}
