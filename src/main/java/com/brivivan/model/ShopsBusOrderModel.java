/*
 * Wraps the reply header of starting payment for a mall order as one model.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.ShopbusorderProtocol;

/**
 *商城订单支付
 */
public class ShopsBusOrderModel {
	/**
	 * 商城订单支付 协议头
	 */
	private ShopbusorderProtocol shopbusorderProtocol;

	/**
	 * Returns the same header object that was set, or null before that.
	 */
	public ShopbusorderProtocol getShopbusorderProtocol() {
		return shopbusorderProtocol;
	}

	public void setShopbusorderProtocol(ShopbusorderProtocol shopbusorderProtocol) {
		this.shopbusorderProtocol = shopbusorderProtocol;
	}
}
