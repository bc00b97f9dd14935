/*
 * Wraps the reply header of a contact update request as a single model.
 */
package com.brivivan.model;

import com.brivivan.model.Contact.UpdataContactsProtocol;

/**
 *更新联系人
 */
public class UpdataContactsTModel {
	/**
	 * 更新联系人 协议头
	 */
	private UpdataContactsProtocol updataContactsProtocol;

	/**
	 * Returns null until set; the object is shared, not copied.
	 */
	public UpdataContactsProtocol getUpdataContactsProtocol() {
		return updataContactsProtocol;
	}

	public void setUpdataContactsProtocol(UpdataContactsProtocol updataContactsProtocol) {
		this.updataContactsProtocol = updataContactsProtocol;
	}
}
