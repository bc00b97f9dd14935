/*
 * Holds sixteen text fields as a mutable bean: each private String has one getter that returns it
 * and one setter that replaces it, with no checks, parsing or cross-field rules. Nothing is
 * computed, so every field stays null until its setter runs. Codes such as responseCode,
 * refuseCode and retCode are kept exactly as given, so callers must compare and interpret these
 * strings themselves. Setters may be called in any order and any number of times, and the last
 * call wins.
 */
package com.brivivan.model.Barcode;

public class BillRegisterProtocol {
	//1.rspMsg：处理情况描述
	private String rspMsg;
	//2.version：返回的当前版本
	private String version;
	//3.accessType：接入标识
	private String accessType;
	//4.refuseCode：不接入时代码
	private String refuseCode;
	//5.responseCode：处理结果代码
	private String responseCode;
	//6.regId：商户唯一标识
	private String regId;
	//7.tranAttribute：返回的交易属性
	private String tranAttribute;
	//8.charset：返回内容编码方式
	private String charset;
	//9.routeFiled：透传返回
	private String routeFiled;
	//10.bizApiCode：业务类型
	private String bizApiCode;
	//11.accessChannelNo：技术服务商代码
	private String accessChannelNo;
	//12.deviceType：终端类型
	private String deviceType;
	//13.commType：接入物理信道
	private String commType;
	//14.traceNo：交易的唯一流水号
	private String traceNo;
	//15.retCode：返回码
	private String retCode;
	//16.regTime：注册时间
	private String regTime;
	/**
	 * Returns null if setRspMsg has never been called, because fields have no initial value.
	 */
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
	public String getRefuseCode() {
		return refuseCode;
	}
	public void setRefuseCode(String refuseCode) {
		this.refuseCode = refuseCode;
	}
	public String getResponseCode() {
		return responseCode;
	}
	/**
	 * Stores the value unchanged. An empty string and null stay distinct, so a caller testing for
	 * a missing code must check both.
	 */
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	public String getRegId() {
		return regId;
	}
	public void setRegId(String regId) {
		this.regId = regId;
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
	/**
	 * charset is only stored here; nothing in this class uses it to encode or decode the other
	 * fields.
	 */
	public void setCharset(String charset) {
		this.charset = charset;
	}
	public String getRouteFiled() {
		return routeFiled;
	}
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
	public String getRegTime() {
		return regTime;
	}
	/**
	 * regTime is a plain String, so no date format is enforced, and getRegTime returns whatever
	 * text was set.
	 */
	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}
}
