/*
 * Wraps one ContactsTwoProtocol header; getContactsTwoProtocol yields null until
 * setContactsTwoProtocol has been called.
 */
package com.brivivan.model;

import com.brivivan.model.TwiceContacts.ContactsTwoProtocol;

/** 
 * 常用联系人信息模型
 */
public class ContactsTwoListModel {
	/**
	 * 常用联系人信息协议头
	 */
	private ContactsTwoProtocol contactsTwoProtocol;

	public ContactsTwoProtocol getContactsTwoProtocol() {
		return contactsTwoProtocol;
	}

	/**
	 * Replaces any earlier header; passing null clears it.
	 */
	public void setContactsTwoProtocol(ContactsTwoProtocol contactsTwoProtocol) {
		this.contactsTwoProtocol = contactsTwoProtocol;
	}

}
