/*
 * Wraps a single FlightTwPassenagerListProtocol header behind a getter and setter that neither
 * copy nor check the value.
 */
package com.brivivan.model;

import com.brivivan.model.Contact.FlightTwPassenagerListProtocol;

/** 
 * 常用乘机人
 */
public class FlightTwPassengerModel {
	/**
	 * 常用乘机人协议头
	 */
	private FlightTwPassenagerListProtocol flightTwPassenagerListProtocol;

	/**
	 * Null until a header has been set.
	 */
	public FlightTwPassenagerListProtocol getFlightTwPassenagerListProtocol() {
		return flightTwPassenagerListProtocol;
	}

	public void setFlightTwPassenagerListProtocol(
			FlightTwPassenagerListProtocol flightTwPassenagerListProtocol) {
		this.flightTwPassenagerListProtocol = flightTwPassenagerListProtocol;
	}	
}
