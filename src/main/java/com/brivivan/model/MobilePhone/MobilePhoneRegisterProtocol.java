/*
 * Holds fourteen String fields as a mutable bean, each with a plain getter and setter and no
 * checks. Unlike MobilePhoneAnalyticalProtocol, this class stores monitorFiled as a String, not as
 * a monitorFiled object, so its parts cannot be reached as separate fields. There is no traceNo,
 * routeFiled or retCode field here. regId and regTime are stored exactly as given.
 */
package com.brivivan.model.MobilePhone;

public class MobilePhoneRegisterProtocol {
	//1.rspMsg：处理情况描述
	private String rspMsg;
	//2.version：返回的当前版本
	private String version;
	//3.accessType：接入标识
	private String accessType;
	//4.refuseCode：不接入时代码
	private String refuseCode;
	//5.responseCode：整个注册处理的结果
	private String responseCode;
	//6.monitorFiled：监测字段
	private String monitorFiled;
	//7.regId：返回的申请唯一标识
	private String regId;
	//8.tranAttribute：返回的交易属性
	private String tranAttribute;
	//9.charset：返回内容编码方式
	private String charset;
	//10.bizApiCode：业务类型
	private String bizApiCode;
	//11.accessChannelNo：技术服务商代码
	private String accessChannelNo;
	//12.deviceType：终端类型
	private String deviceType;
	//13.commType：接入物理信道
	private String commType;
	//14.regTime：注册时间
	private String regTime;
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
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	/**
	 * Returns the raw text; this class does not turn it into a monitorFiled object.
	 */
	public String getMonitorFiled() {
		return monitorFiled;
	}
	public void setMonitorFiled(String monitorFiled) {
		this.monitorFiled = monitorFiled;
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
	public void setCharset(String charset) {
		this.charset = charset;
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
	 * regTime is plain text, so no date format or time zone is applied or checked.
	 */
	public String getRegTime() {
		return regTime;
	}
	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}
}
