/*
 * Holds the header and result fields of one oil card top-up message as seventeen independent
 * String properties, each read and written only through its own getter and setter pair. No
 * constructor is declared, so a new instance starts with every field null until a caller sets it.
 * Nothing here validates, trims or converts values: codes, trace numbers and times are kept
 * exactly as passed in, so any parsing into numbers or dates has to happen outside this class.
 */
package com.brivivan.model.OilCardTopup;

public class OilCardTopupProtocol {

	private String version;   						//协议版本号
	private String charset;							//字符编码
	private String accessType;						//接入平台类型
	private String regId;							//代理商编号
	private String accessChannelNo;					//接入渠道编号
	private String deviceType;						//设备类型
	private String commType;						//通讯类型
	private String rspMsg;							//返回消息
	private String refuseCode;						//拒绝原因
	private String traceNo;							//流水号
	private String tranAttribute;					//交易属性
	/**
	 * retCode and responseCode are separate fields with separate accessors; writing one leaves the
	 * other untouched, so code reading a result must use whichever one was filled in.
	 */
	private String retCode;							//应答码
	private String responseCode;					//交易结果
	private String bizApiCode;						//系统功能码
	private String monitorFiled;					//监控字段
	private String routeFiled;						//路由字段
	private String regTime;							//请求时间
	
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

	/**
	 * The accessor names keep the field spelling monitorFiled, so callers must use getMonitorFiled
	 * and setMonitorFiled exactly as written; the same holds for routeFiled below.
	 */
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

	/**
	 * Stores the reference as given; passing null clears any earlier trace number.
	 */
	public void setTraceNo(String traceNo) {
		this.traceNo = traceNo;
	}

	public String getRefuseCode() {
		return refuseCode;
	}

	public void setRefuseCode(String refuseCode) {
		this.refuseCode = refuseCode;
	}

	public String getRspMsg() {
		return rspMsg;
	}

	public void setRspMsg(String rspMsg) {
		this.rspMsg = rspMsg;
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

	
}
