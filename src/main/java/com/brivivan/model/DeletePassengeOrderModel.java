/*
 * Holds one FlightPassengerDelProtocol header; it is null until setFlightPassengerDelProtocol
 * runs.
 */
package com.brivivan.model;

import com.brivivan.model.FlightContact.FlightPassengerDelProtocol;

/** 
 * 删除机票乘机人
 */
public class DeletePassengeOrderModel {
	/**
	 * 删除机票乘机人协议头
	 */
	private FlightPassengerDelProtocol flightPassengerDelProtocol;

	public FlightPassengerDelProtocol getFlightPassengerDelProtocol() {
		return flightPassengerDelProtocol;
	}

	/**
	 * Stores the reference without copying it, so later changes to that protocol object show
	 * through the getter.
	 */
	public void setFlightPassengerDelProtocol(
			FlightPassengerDelProtocol flightPassengerDelProtocol) {
		this.flightPassengerDelProtocol = flightPassengerDelProtocol;
	}
	

}
