/*
 * Holds one FlightSearchPassenagerListProtocol header for a flight passenger lookup, kept in a
 * private field with no initial value.
 */
package com.brivivan.model;

import com.brivivan.model.Contact.FlightSearchPassenagerListProtocol;

/** 
 * 查询机票乘机人
 */
public class FlightPassengerModel {
	/**
	 * 查询机票乘机人协议头
	 */
	private FlightSearchPassenagerListProtocol flightSearchPassenagerListProtocol;

	/**
	 * Returns null if setFlightSearchPassenagerListProtocol has not been called yet.
	 */
	public FlightSearchPassenagerListProtocol getFlightSearchPassenagerListProtocol() {
		return flightSearchPassenagerListProtocol;
	}

	public void setFlightSearchPassenagerListProtocol(
			FlightSearchPassenagerListProtocol flightSearchPassenagerListProtocol) {
		this.flightSearchPassenagerListProtocol = flightSearchPassenagerListProtocol;
	}

	
	
}
