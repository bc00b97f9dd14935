/*
 * Wraps one PhoneChargesOrderProtocol header for phone-credit orders; the setter stores the
 * reference as given and the getter returns it, or null before any set.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.PhoneChargesOrderProtocol;

/**  
 * 话费 订单
 */
public class PhoneExchangeOrderModel {
	/**
	 * 话费  订单 协议头
	 */
	private PhoneChargesOrderProtocol phoneChargesOrderProtocol;

	public PhoneChargesOrderProtocol getPhoneChargesOrderProtocol() {
		return phoneChargesOrderProtocol;
	}

	public void setPhoneChargesOrderProtocol(
			PhoneChargesOrderProtocol phoneChargesOrderProtocol) {
		this.phoneChargesOrderProtocol = phoneChargesOrderProtocol;
	}
}
