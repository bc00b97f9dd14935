/*
 * Same envelope shape as TicketInfoProtocol, with the same five String header fields and
 * pass-through accessors and no checks. Its body field is typed queryResult instead.
 */
package com.brivivan.model.MobileTicketQuery;

public class TicketQueryProtocol 
{
	private String responseCode; //数据头信息
	private String rspMsg;		 //数据头信息
	private String business;	 //数据头信息
	private String sign;  		 //数据头信息
	private String bizApiCode;   //接口名称
	/**
	 * Field and type share the name queryResult; Java keeps type and variable names apart by
	 * context, so the accessor signatures below refer to the class and their bodies refer to the
	 * field.
	 */
	private queryResult queryResult;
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
	public queryResult getQueryResult() {
		return queryResult;
	}
	public void setQueryResult(queryResult queryResult) {
		this.queryResult = queryResult;
	}
	
	
}
