/*
 * Holds one response envelope: five text header fields plus a single checkqueryResult body. All of
 * them are set and read through plain getters and setters with no validation, so any field reads
 * as null until its setter runs.
 */
package com.brivivan.model.MobileTicketQuery;

public class TicketInfoProtocol 
{
	private String responseCode;  		//返回码
	private String rspMsg;		 		//返回消息
	private String business;			//业务名称
	private String sign;  				//签名
	private String bizApiCode;  		//接口名称
	/**
	 * Body of the response is one checkqueryResult, not a list, so each envelope carries the
	 * details of a single flight.
	 */
	private checkqueryResult queryResult;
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
	public checkqueryResult getQueryResult() {
		return queryResult;
	}
	public void setQueryResult(checkqueryResult queryResult) {
		this.queryResult = queryResult;
	}
	
	
}
