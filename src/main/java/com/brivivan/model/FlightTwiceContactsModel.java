/*
 * Holds one FlightContactProtocol header used to set a frequent contact; the getter yields null
 * until the setter supplies one.
 */
package com.brivivan.model;

import com.brivivan.model.FlightContact.FlightContactProtocol;

/** 
 * 设置常用联系人
 */
public class FlightTwiceContactsModel {
	/**
	 * 设置常用联系人
	 */
	private FlightContactProtocol flightContactProtocol;

	public FlightContactProtocol getFlightContactProtocol() {
		return flightContactProtocol;
	}

	public void setFlightContactProtocol(FlightContactProtocol flightContactProtocol) {
		this.flightContactProtocol = flightContactProtocol;
	}
}
