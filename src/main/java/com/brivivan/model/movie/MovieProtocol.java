/*
 * Holds twenty private values, nineteen Strings and one object of the imported monitorFiled type,
 * each stored and returned unchanged by its getter and setter and null until set. Many names match
 * RegistProtocol, but the sets differ: this class adds business, queryResult, rspMsg, data, res
 * and rsp and has no apiName, securityInfo, clientInfo or retMag, so a copy that matches by name
 * carries only the shared fields.
 */
package com.brivivan.model.movie;

import com.brivivan.model.MobilePhone.monitorFiled;

public class MovieProtocol {

	private String accessChannelNo;
	private String accessType;
	private String bizApiCode;
	private String business;
	private String charset;
	private String commType;
	private String deviceType;
	/**
	 * In RegistProtocol, monitorFiled is a String, but here it is an object of the imported type
	 * com.brivivan.model.MobilePhone.monitorFiled. The two fields cannot be copied across directly.
	 */
	private monitorFiled monitorFiled;
	private String queryResult;
	private String refuseCode;
	private String responseCode;
	private String retCode;
	private String routeFiled;
	/**
	 * rspMsg is the message field here, while the User protocol classes call theirs retMag, so a
	 * name-matched copy leaves it unset.
	 */
	private String rspMsg;
	private String traceNo;
	private String tranAttribute;
	private String version;
	/**
	 * data, res and rsp are free-form Strings: nothing parses or checks them, so whatever a caller
	 * stores, null or empty included, comes back as is.
	 */
	private String data;
	
	private String res;
	private String rsp;
	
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
	public String getBizApiCode() {
		return bizApiCode;
	}
	public void setBizApiCode(String bizApiCode) {
		this.bizApiCode = bizApiCode;
	}
	public String getBusiness() {
		return business;
	}
	public void setBusiness(String business) {
		this.business = business;
	}
	public String getCharset() {
		return charset;
	}
	public void setCharset(String charset) {
		this.charset = charset;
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
	/**
	 * The return type is written fully qualified, but it names the same class as the import, so
	 * the getter hands back the field's own object reference.
	 */
	public com.brivivan.model.MobilePhone.monitorFiled getMonitorFiled() {
		return monitorFiled;
	}
	/**
	 * The parameter has the same name as the field and shadows it, which is why the assignment
	 * needs this.monitorFiled; without this the parameter would be assigned to itself and the
	 * field would stay unchanged.
	 */
	public void setMonitorFiled(
			 com.brivivan.model.MobilePhone.monitorFiled monitorFiled) {
		this.monitorFiled = monitorFiled;
	}
	public String getQueryResult() {
		return queryResult;
	}
	public void setQueryResult(String queryResult) {
		this.queryResult = queryResult;
	}
	public String getRefuseCode() {
		return refuseCode;
	}
	public void setRefuseCode(String refuseCode) {
		this.refuseCode = refuseCode;
	}
	public String getResponseCode() {
		return responseCode;
	}
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	public String getRetCode() {
		return retCode;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	public String getRouteFiled() {
		return routeFiled;
	}
	public void setRouteFiled(String routeFiled) {
		this.routeFiled = routeFiled;
	}
	public String getRspMsg() {
		return rspMsg;
	}
	public void setRspMsg(String rspMsg) {
		this.rspMsg = rspMsg;
	}
	public String getTraceNo() {
		return traceNo;
	}
	public void setTraceNo(String traceNo) {
		this.traceNo = traceNo;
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
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getRes() {
		return res;
	}
	public void setRes(String res) {
		this.res = res;
	}
	public String getRsp() {
		return rsp;
	}
	public void setRsp(String rsp) {
		this.rsp = rsp;
	}
}
