/*
 * Holds one FlightAddPassenagerListProtocol header for adding a flight passenger; it stays null
 * until the setter is called.
 */
package com.brivivan.model;

import com.brivivan.model.Contact.FlightAddPassenagerListProtocol;

/** 
 * 机票乘机人添加
 */
public class FlightAddPassengerModel {
	/**
	 * 机票乘机人增加信息协议头
	 */
	private FlightAddPassenagerListProtocol flightAddPassenagerListProtocol;

	public FlightAddPassenagerListProtocol getFlightAddPassenagerListProtocol() {
		return flightAddPassenagerListProtocol;
	}

	/**
	 * Accepts null, which clears any header stored before.
	 */
	public void setFlightAddPassenagerListProtocol(
			FlightAddPassenagerListProtocol flightAddPassenagerListProtocol) {
		this.flightAddPassenagerListProtocol = flightAddPassenagerListProtocol;
	}
	
}
