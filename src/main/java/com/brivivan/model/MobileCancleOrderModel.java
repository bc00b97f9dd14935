/*
 * Wraps one CancleMobileOrderProtocol header for cancelling a phone order; the field starts null
 * and each setter call replaces the previous value.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.CancleMobileOrderProtocol;

/** 
 * 取消手机订单
 */
public class MobileCancleOrderModel {
	/**
	 * 取消手机订单协议头
	 */
	private CancleMobileOrderProtocol cancleMobileOrderProtocol;

	public CancleMobileOrderProtocol getCancleMobileOrderProtocol() {
		return cancleMobileOrderProtocol;
	}

	public void setCancleMobileOrderProtocol(
			CancleMobileOrderProtocol cancleMobileOrderProtocol) {
		this.cancleMobileOrderProtocol = cancleMobileOrderProtocol;
	}
	
	
}
