/*
 * Wraps a FlightDelProtocol header in a private field reached only through getFlightDelProtocol
 * and setFlightDelProtocol.
 */
package com.brivivan.model;

import com.brivivan.model.FlightContact.FlightDelProtocol;

/** 
 * 常用乘机人删除
 */
public class DeletePassengerModel {
	/**
	 * 常用乘机人删除协议头
	 */
	private FlightDelProtocol flightDelProtocol;

	public FlightDelProtocol getFlightDelProtocol() {
		return flightDelProtocol;
	}

	public void setFlightDelProtocol(FlightDelProtocol flightDelProtocol) {
		this.flightDelProtocol = flightDelProtocol;
	}
	

}
