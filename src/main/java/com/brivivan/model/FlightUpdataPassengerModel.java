/*
 * Holds one FlightUpdataPassenagerListProtocol header for updating a flight passenger, in a
 * private field with no default.
 */
package com.brivivan.model;

import com.brivivan.model.Contact.FlightUpdataPassenagerListProtocol;

/** 
 * 机票乘机人更新
 */
public class FlightUpdataPassengerModel {
	/**
	 * 机票乘机人更新信息协议头
	 */
	private FlightUpdataPassenagerListProtocol flightUpdataPassenagerListProtocol;

	public FlightUpdataPassenagerListProtocol getFlightUpdataPassenagerListProtocol() {
		return flightUpdataPassenagerListProtocol;
	}

	/**
	 * Stores the given reference unchanged, so the getter returns that exact object; null clears
	 * it.
	 */
	public void setFlightUpdataPassenagerListProtocol(
			FlightUpdataPassenagerListProtocol flightUpdataPassenagerListProtocol) {
		this.flightUpdataPassenagerListProtocol = flightUpdataPassenagerListProtocol;
	}
	
}
