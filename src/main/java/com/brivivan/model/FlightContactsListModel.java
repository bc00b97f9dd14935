/*
 * Wraps one ContactsFlightListProtocol header in a private field; getContactsFlightListProtocol
 * returns the last value given to the setter, or null.
 */
package com.brivivan.model;

import com.brivivan.model.FlightContact.ContactsFlightListProtocol;

/** 
 * 常用联系人信息模型
 */
public class FlightContactsListModel {
	/**
	 * 常用联系人信息协议头
	 */
	private ContactsFlightListProtocol contactsFlightListProtocol;

	public ContactsFlightListProtocol getContactsFlightListProtocol() {
		return contactsFlightListProtocol;
	}

	public void setContactsFlightListProtocol(
			ContactsFlightListProtocol contactsFlightListProtocol) {
		this.contactsFlightListProtocol = contactsFlightListProtocol;
	}
	

}
