/*
 * Wraps one DeleteContactsProtocol header in a private field; the getter returns whatever the
 * setter last stored, or null if it was never called.
 */
package com.brivivan.model;

import com.brivivan.model.Contact.DeleteContactsProtocol;

/** 
 * 删除联系人信息模型
 */
public class DeleteContactsModel {
	/**
	 * 删除联系人信息协议头
	 */
	private DeleteContactsProtocol deleteContactsProtocol;
	
	public DeleteContactsProtocol getDeleteContactsProtocol() {
		return deleteContactsProtocol;
	}

	public void setDeleteContactsProtocol(
			DeleteContactsProtocol deleteContactsProtocol) {
		this.deleteContactsProtocol = deleteContactsProtocol;
	}
	
	
	

}
