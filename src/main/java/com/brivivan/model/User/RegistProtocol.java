/*
 * Holds eighteen String values, each reachable both as a public field and through a matching
 * getter and setter. Nothing is computed, checked or defaulted: every value starts as null, and a
 * setter stores whatever it is given, null or empty included. The field names match the accessor
 * names, odd spellings such as monitorFiled, routeFiled and retMag included, so code that maps by
 * property name must use them as spelled.
 */
package com.brivivan.model.User;

public class RegistProtocol {

	/**
	 * Because the fields are public, other code can skip the accessors and write them directly;
	 * both routes change the same storage, so a value set one way is read back the other.
	 */
	public String version;
	public String charset;
	public String apiName;
	public String accessChannelNo;
	public String accessType;
	public String commType;
	public String deviceType;
	public String bizApiCode;
	public String tranAttribute;
	/**
	 * retCode and responseCode are separate fields, and setting one leaves the other untouched.
	 */
	public String retCode;
	public String responseCode;
	public String monitorFiled;
	public String routeFiled;
	public String traceNo;
	public String refuseCode;
	public String securityInfo;
	public String clientInfo;
	public String retMag;
	
	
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
	public String getRouteFiled() {
		return routeFiled;
	}
	public void setRouteFiled(String routeFiled) {
		this.routeFiled = routeFiled;
	}
	public String getTraceNo() {
		return traceNo;
	}
	public void setTraceNo(String traceNo) {
		this.traceNo = traceNo;
	}
	public String getRefuseCode() {
		return refuseCode;
	}
	public void setRefuseCode(String refuseCode) {
		this.refuseCode = refuseCode;
	}
	public String getSecurityInfo() {
		return securityInfo;
	}
	public void setSecurityInfo(String securityInfo) {
		this.securityInfo = securityInfo;
	}
	public String getClientInfo() {
		return clientInfo;
	}
	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}
	public String getRetMag() {
		return retMag;
	}
	public void setRetMag(String retMag) {
		this.retMag = retMag;
	}
	/**
	 * The apiName pair comes last although the field is declared third; the position has no
	 * effect, and the pair works like every other accessor here.
	 */
	public String getApiName() {
		return apiName;
	}
	public void setApiName(String apiName) {
		this.apiName = apiName;
	}
}
