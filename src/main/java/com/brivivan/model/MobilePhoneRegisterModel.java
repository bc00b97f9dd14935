/*
 * Holds one MobilePhoneRegisterProtocol header for adding a phone; the getter returns null until
 * the setter has stored a header, and null may be stored.
 */
package com.brivivan.model;

import com.brivivan.model.MobilePhone.MobilePhoneRegisterProtocol;

/**
 *新增手机添加
 */
public class MobilePhoneRegisterModel {
	/**
	 * 手机协议头
	 */
	private MobilePhoneRegisterProtocol mobilePhoneRegisterProtocol;

	public MobilePhoneRegisterProtocol getMobilePhoneRegisterProtocol() {
		return mobilePhoneRegisterProtocol;
	}

	public void setMobilePhoneRegisterProtocol(
			MobilePhoneRegisterProtocol mobilePhoneRegisterProtocol) {
		this.mobilePhoneRegisterProtocol = mobilePhoneRegisterProtocol;
	}
}
