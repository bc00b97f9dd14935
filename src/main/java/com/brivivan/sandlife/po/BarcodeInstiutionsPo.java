/*
 * Plain holder for eight string properties, each with a getter and setter. Setters store values as
 * given, with no checks, conversion or defaults, so unset fields stay null.
 */
package com.brivivan.sandlife.po;

public class BarcodeInstiutionsPo {
	private String payComname;
	private String speDes;
	private String agencyNo;
	/**
	 * status and speStatus are separate strings, and neither is checked against a set of allowed
	 * values.
	 */
	private String status;
	/**
	 * Start and end dates stay raw strings; nothing here parses them or checks that start comes
	 * before end.
	 */
	private String paystartDate;
	private String payType;
	private String speStatus;
	private String payendDate;

	public String getPayComname() {
		return payComname;
	}

	public void setPayComname(String payComname) {
		this.payComname = payComname;
	}

	public String getAgencyNo() {
		return agencyNo;
	}

	public void setAgencyNo(String agencyNo) {
		this.agencyNo = agencyNo;
	}

	public String getSpeDes() {
		return speDes;
	}

	public void setSpeDes(String speDes) {
		this.speDes = speDes;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPaystartDate() {
		return paystartDate;
	}

	public void setPaystartDate(String paystartDate) {
		this.paystartDate = paystartDate;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getSpeStatus() {
		return speStatus;
	}

	public void setSpeStatus(String speStatus) {
		this.speStatus = speStatus;
	}

	public String getPayendDate() {
		return payendDate;
	}

	public void setPayendDate(String payendDate) {
		this.payendDate = payendDate;
	}

}
