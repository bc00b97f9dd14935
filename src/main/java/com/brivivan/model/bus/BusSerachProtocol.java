/*
 * Holds two Strings, flightInfoList and responseCode; the list is kept as one unparsed String, and
 * both stay null until set.
 */
package com.brivivan.model.bus;

public class BusSerachProtocol {

	private String flightInfoList;
	private String responseCode;
	public String getFlightInfoList() {
		return flightInfoList;
	}
	public void setFlightInfoList(String flightInfoList) {
		this.flightInfoList = flightInfoList;
	}
	public String getResponseCode() {
		return responseCode;
	}
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
}
