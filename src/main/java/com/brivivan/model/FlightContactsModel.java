/*
 * Holds a FlightContactsListProtocol header for flight contacts; the setter stores it as given and
 * the getter hands back that same reference.
 */
package com.brivivan.model;

import com.brivivan.model.Contact.FlightContactsListProtocol;

/** 
 * 机票常用联系人信息模型
 */
public class FlightContactsModel {
	/**
	 * 机票常用联系人信息协议头
	 */
	private FlightContactsListProtocol flightContactsListProtocol;

	public FlightContactsListProtocol getFlightContactsListProtocol() {
		return flightContactsListProtocol;
	}

	public void setFlightContactsListProtocol(
			FlightContactsListProtocol flightContactsListProtocol) {
		this.flightContactsListProtocol = flightContactsListProtocol;
	}
}
