/*
 * Mirrors PPQQRegisterProtocol field for field: the same fourteen Strings, declared in a different
 * order, each with its own getter and setter and nothing else. A fresh instance has every field
 * null, and values pass through unchanged, so nulls, empty strings or badly formed codes are
 * stored as given. The two classes share no supertype, so moving data between them has to be done
 * field by field.
 */
package com.brivivan.model.PrepaidPhonQQ;

public class PointCardRegisterProtocol {
	
	private String version;							//协议版本号
	private String charset;							//字符编码
	private String accessType;						//接入平台类型
	private String accessChannelNo;					//接入渠道编号
	private String deviceType;						//设备号
	private String refuseCode;						//拒单原因
	private String commType;						//通讯类型
	private String rspMsg;							//ret消息
	private String regId;							//代理商编号
	private String regTime;							//请求时间
	private String monitorFiled;					//监控字段
	private String responseCode;					//应答码
	private String bizApiCode;						//接口功能码
	private String tranAttribute;					//交易属性
	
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
	public String getMonitorFiled() {
		return monitorFiled;
	}
	public void setMonitorFiled(String monitorFiled) {
		this.monitorFiled = monitorFiled;
	}
	public String getRefuseCode() {
		return refuseCode;
	}
	public void setRefuseCode(String refuseCode) {
		this.refuseCode = refuseCode;
	}
	public String getRegId() {
		return regId;
	}
	public void setRegId(String regId) {
		this.regId = regId;
	}
	public String getRegTime() {
		return regTime;
	}
	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}
	/**
	 * responseCode is the only result code held here; there is no retCode or traceNo field, so
	 * those values from other messages have nowhere to go in this class.
	 */
	public String getResponseCode() {
		return responseCode;
	}
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	/**
	 * The lowercase r in getrspMsg and setrspMsg matches PPQQRegisterProtocol but not the
	 * getRspMsg used by the other protocol classes, so callers must use this spelling.
	 */
	public String getrspMsg() {
		return rspMsg;
	}
	public void setrspMsg(String rspMsg) {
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
