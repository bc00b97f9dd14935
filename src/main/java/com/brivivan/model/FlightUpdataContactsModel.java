/*
 * Wraps one FlightUpdataContactsListProtocol header for updating a frequent contact, reachable
 * only through its getter and setter.
 */
package com.brivivan.model;

import com.brivivan.model.Contact.FlightUpdataContactsListProtocol;

/**
 * 更新常用联系人信息模型
 */
public class FlightUpdataContactsModel {
	/**
	 * 更新常用联系人信息协议头
	 */
	private FlightUpdataContactsListProtocol flightUpdataContactsListProtocol;

	public FlightUpdataContactsListProtocol getFlightUpdataContactsListProtocol() {
		return flightUpdataContactsListProtocol;
	}

	/**
	 * Overwrites any earlier header; a null argument is stored as is.
	 */
	public void setFlightUpdataContactsListProtocol(
			FlightUpdataContactsListProtocol flightUpdataContactsListProtocol) {
		this.flightUpdataContactsListProtocol = flightUpdataContactsListProtocol;
	}
	

}
