/*
 * Holds a ContactsListProtocol header that the setter stores and the getter returns, with no
 * checks or defaults in between.
 */
package com.brivivan.model;

import com.brivivan.model.Contact.ContactsListProtocol;

/** 
 * 联系人信息模型
 */
public class ContactsListModel {
	/**
	 * 联系人信息协议头
	 */
	private ContactsListProtocol contactsListProtocol;
	
	public ContactsListProtocol getContactsListProtocol() {
		return contactsListProtocol;
	}

	public void setContactsListProtocol(ContactsListProtocol contactsListProtocol) {
		this.contactsListProtocol = contactsListProtocol;
	}	
}
