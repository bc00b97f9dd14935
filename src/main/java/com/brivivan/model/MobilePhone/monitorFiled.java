/*
 * Holds four String fields as the nested monitoring object of MobilePhoneAnalyticalProtocol; each
 * getter returns the stored value, which is null until its setter is called.
 */
package com.brivivan.model.MobilePhone;

public class monitorFiled {
	//1.level：监测等级
	private String level;
	//2.monitorList：监测到失败的错误字段
	private String monitorList;
	//3.traceNo：交易的唯一流水号
	private String traceNo;
	//4.openFlag：接入标识
	private String openFlag;
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getMonitorList() {
		return monitorList;
	}
	/**
	 * monitorList is a single String, not a collection.
	 */
	public void setMonitorList(String monitorList) {
		this.monitorList = monitorList;
	}
	public String getTraceNo() {
		return traceNo;
	}
	public void setTraceNo(String traceNo) {
		this.traceNo = traceNo;
	}
	public String getOpenFlag() {
		return openFlag;
	}
	public void setOpenFlag(String openFlag) {
		this.openFlag = openFlag;
	}
}
