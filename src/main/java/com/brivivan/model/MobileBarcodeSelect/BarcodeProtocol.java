/*
 * Holds sixteen text fields as a mutable bean, each with a getter returning the stored String and
 * a setter overwriting it without checks. queryResult is held as a single String rather than as
 * the queryResult type in this package, and this class does no conversion between the two. Unset
 * fields read as null, and values are returned exactly as they were set. No field depends on
 * another, so setting responseCode, for example, leaves retCode untouched.
 */
package com.brivivan.model.MobileBarcodeSelect;

public class BarcodeProtocol {
	//1.rspMsg：处理情况描述
	private String rspMsg;
	//2.queryResult：业务返回数据
	private String queryResult;
	//3.version：返回的当前版本
	private String version;
	//4.accessType：接入标识
	private String accessType;
	//5.business：返回业务代码
	private String business;
	//6.refuseCode：不接入时代码
	private String refuseCode;
	//7.responseCode：处理结果代码
	private String responseCode;
	//8.tranAttribute：返回的交易属性
	private String tranAttribute;
	//9.charset：返回内容编码方式
	private String charset;
	//10.routeFiled：透传返回
	private String routeFiled;
	//11.bizApiCode：业务类型
	private String bizApiCode;
	//12.accessChannelNo：技术服务商代码
	private String accessChannelNo;
	//13.deviceType：终端类型
	private String deviceType;
	//14.commType：接入物理信道
	private String commType;
	//15.traceNo：交易的唯一流水号
	private String traceNo;
	//16.retCode：返回码
	private String retCode;
	/**
	 * Returns the raw text as set; this class neither parses it nor checks that it is well formed.
	 */
	public String getQueryResult() {
		return queryResult;
	}
	/**
	 * Passing null clears the stored value, and no earlier value is kept.
	 */
	public void setQueryResult(String queryResult) {
		this.queryResult = queryResult;
	}
	public String getRspMsg() {
		return rspMsg;
	}
	public void setRspMsg(String rspMsg) {
		this.rspMsg = rspMsg;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getAccessType() {
		return accessType;
	}
	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}
	public String getBusiness() {
		return business;
	}
	public void setBusiness(String business) {
		this.business = business;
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
	public String getTranAttribute() {
		return tranAttribute;
	}
	public void setTranAttribute(String tranAttribute) {
		this.tranAttribute = tranAttribute;
	}
	public String getCharset() {
		return charset;
	}
	public void setCharset(String charset) {
		this.charset = charset;
	}
	public String getRouteFiled() {
		return routeFiled;
	}
	/**
	 * routeFiled is stored and returned unchanged, with no transformation in either direction.
	 */
	public void setRouteFiled(String routeFiled) {
		this.routeFiled = routeFiled;
	}
	public String getBizApiCode() {
		return bizApiCode;
	}
	public void setBizApiCode(String bizApiCode) {
		this.bizApiCode = bizApiCode;
	}
	public String getAccessChannelNo() {
		return accessChannelNo;
	}
	public void setAccessChannelNo(String accessChannelNo) {
		this.accessChannelNo = accessChannelNo;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getCommType() {
		return commType;
	}
	public void setCommType(String commType) {
		this.commType = commType;
	}
	/**
	 * traceNo is not checked for uniqueness here, so two instances may hold the same value.
	 */
	public String getTraceNo() {
		return traceNo;
	}
	public void setTraceNo(String traceNo) {
		this.traceNo = traceNo;
	}
	public String getRetCode() {
		return retCode;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
}
