/*
 * Holds seven String fields, including a single queryResult string, each with a plain getter and
 * setter and no logic, so every field is null until set. Its field set is identical to
 * PrepaidPhonQQProtocol, but the two types are unrelated.
 */
package com.brivivan.model.PrepaidPhonQQ;

public class PrepaidPhonPointCardProtocol {

	private String version;							//协议版本号
	private String bizApiCode;						//接口功能码
	private String accessChannelNo;					//接入渠道编号
	private String responseCode;					//返回码
	private String queryResult;						  //查询结果
	private String tranAttribute;						//交易属性
	private String rspMsg;							// 返回码信息
	


	
	public String getAccessChannelNo() {
		return accessChannelNo;
	}
	public void setAccessChannelNo(String accessChannelNo) {
		this.accessChannelNo = accessChannelNo;
	}
	public String getBizApiCode() {
		return bizApiCode;
	}
	public void setBizApiCode(String bizApiCode) {
		this.bizApiCode = bizApiCode;
	}
	public String getQueryResult() {
		return queryResult;
	}
	/**
	 * queryResult is stored as one opaque String; any structure inside it is left for the caller
	 * to parse.
	 */
	public void setQueryResult(String queryResult) {
		this.queryResult = queryResult;
	}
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
	public String getTranAttribute() {
		return tranAttribute;
	}
	public void setTranAttribute(String tranAttribute) {
		this.tranAttribute = tranAttribute;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	
	
	
	
}
