/*
 * Holds fifteen private String values, reachable only through their getters and setters, with no
 * checks or defaults, so each reads as null until it is set. The first thirteen share their names
 * with fields of RegistProtocol, which lets a caller copy them pair by pair; routeFiled, traceNo,
 * refuseCode, securityInfo and clientInfo have no counterpart here.
 */
package com.brivivan.model.User;

public class UserRegisterResultProtocol {

	private String version;//版本
	private String charset;//字符集
	private String accessChannelNo;//渠道编号
	private String accessType;;//接入类型
	private String commType;//通信类型
	private String deviceType;//终端类型
	private String bizApiCode;//接口编码
	private String tranAttribute;//具体交易类别
	private String retCode;//返回码
	private String responseCode;
	private String monitorFiled;
	/**
	 * retMag keeps the spelling used in RegistProtocol, so a copy that matches by name pairs the
	 * two fields.
	 */
	private String retMag;
	private String apiName;
	
	/**
	 * userId and accInfo are the two values this class adds beyond RegistProtocol's names; nothing
	 * here fills them, so they stay null unless a caller sets them.
	 */
	private String userId;
	private String accInfo;
	
	
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getCharset() {
		return charset;
	}
	public void setCharset(String charset) {
		this.charset = charset;
	}
	public String getAccessChannelNo() {
		return accessChannelNo;
	}
	public void setAccessChannelNo(String accessChannelNo) {
		this.accessChannelNo = accessChannelNo;
	}
	public String getAccessType() {
		return accessType;
	}
	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}
	public String getCommType() {
		return commType;
	}
	public void setCommType(String commType) {
		this.commType = commType;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getBizApiCode() {
		return bizApiCode;
	}
	public void setBizApiCode(String bizApiCode) {
		this.bizApiCode = bizApiCode;
	}
	public String getTranAttribute() {
		return tranAttribute;
	}
	public void setTranAttribute(String tranAttribute) {
		this.tranAttribute = tranAttribute;
	}
	public String getRetCode() {
		return retCode;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	public String getResponseCode() {
		return responseCode;
	}
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	public String getMonitorFiled() {
		return monitorFiled;
	}
	public void setMonitorFiled(String monitorFiled) {
		this.monitorFiled = monitorFiled;
	}
	public String getRetMag() {
		return retMag;
	}
	public void setRetMag(String retMag) {
		this.retMag = retMag;
	}
	public String getApiName() {
		return apiName;
	}
	public void setApiName(String apiName) {
		this.apiName = apiName;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getAccInfo() {
		return accInfo;
	}
	public void setAccInfo(String accInfo) {
		this.accInfo = accInfo;
	}
}
