/*
 * Holds one MobilePhoneAnalyticalProtocol header; getMobilePhoneAnalyticalProtocol returns
 * whatever setMobilePhoneAnalyticalProtocol last stored, or null before the first call.
 */
package com.brivivan.model;

import com.brivivan.model.MobilePhone.MobilePhoneAnalyticalProtocol;

/**
 * 手机解析
 */
public class MobilePhoneAnalyticalModel {
	/**
	 * 手机解析协议头
	 */
	private MobilePhoneAnalyticalProtocol mobilePhoneAnalyticalProtocol;

	public MobilePhoneAnalyticalProtocol getMobilePhoneAnalyticalProtocol() {
		return mobilePhoneAnalyticalProtocol;
	}

	/**
	 * No copy or check is made on the argument.
	 */
	public void setMobilePhoneAnalyticalProtocol(
			MobilePhoneAnalyticalProtocol mobilePhoneAnalyticalProtocol) {
		this.mobilePhoneAnalyticalProtocol = mobilePhoneAnalyticalProtocol;
	}
	
	
}
