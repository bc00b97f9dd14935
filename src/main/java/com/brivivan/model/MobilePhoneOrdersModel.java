/*
 * Wraps a MobilePhoneOrdersProtocol header for the full phone order list, with a setter that
 * stores the reference and a getter that returns it.
 */
package com.brivivan.model;

import com.brivivan.model.MobilePhone.MobilePhoneOrdersProtocol;

/**
 * 手机订单列表
 */
public class MobilePhoneOrdersModel {
	/**
	 * 手机全部订单协议头
	 */
	private MobilePhoneOrdersProtocol mobilePhoneOrdersProtocol;

	public MobilePhoneOrdersProtocol getMobilePhoneOrdersProtocol() {
		return mobilePhoneOrdersProtocol;
	}

	public void setMobilePhoneOrdersProtocol(
			MobilePhoneOrdersProtocol mobilePhoneOrdersProtocol) {
		this.mobilePhoneOrdersProtocol = mobilePhoneOrdersProtocol;
	}

}
