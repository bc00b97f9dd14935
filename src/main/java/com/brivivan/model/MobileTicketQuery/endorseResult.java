/*
 * Holds six String fields behind plain accessors and serves as the body of a
 * TicketendorseProtocol. Nothing is parsed or validated, so unset fields read as null.
 */
package com.brivivan.model.MobileTicketQuery;

import java.io.Serializable;

public class endorseResult implements Serializable 
{
	/**
	 * Spelled airLineCode with a capital L, unlike airlineCode in checkqueryResult and
	 * gotoFlightSegments, so case-sensitive name-based mapping between these types will not pair
	 * the two.
	 */
	private String airLineCode;
	private String cabinCode;
	private String depDate;
	private String umbuchen;
	private String refund;
	private String change;
	
	
	public String getCabinCode() {
		return cabinCode;
	}

	public void setCabinCode(String cabinCode) {
		this.cabinCode = cabinCode;
	}

	public String getDepDate() {
		return depDate;
	}

	public void setDepDate(String depDate) {
		this.depDate = depDate;
	}

	public String getUmbuchen() {
		return umbuchen;
	}

	public void setUmbuchen(String umbuchen) {
		this.umbuchen = umbuchen;
	}

	public String getAirLineCode() {
		return airLineCode;
	}

	public void setAirLineCode(String airLineCode) {
		this.airLineCode = airLineCode;
	}

	public String getChange() {
		return change;
	}

	public void setChange(String change) {
		this.change = change;
	}

	public String getRefund() {
		return refund;
	}

	public void setRefund(String refund) {
		this.refund = refund;
	}

	
}
