/*
 * Holds a MobileOrderProtocol header for phone orders in a private field, exposed through a getter
 * and a setter.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.MobileOrderProtocol;

/**
 *手机订单
 */
public class MobileOrderModel {
	/**
	 * 手机订单协议头
	 */
	private MobileOrderProtocol mobileOrderProtocol;

	public MobileOrderProtocol getMobileOrderProtocol() {
		return mobileOrderProtocol;
	}

	public void setMobileOrderProtocol(MobileOrderProtocol mobileOrderProtocol) {
		this.mobileOrderProtocol = mobileOrderProtocol;
	}
	
	
}
