/*
 * Wraps the payment reply header for an order in the order list; that header carries only status
 * and data text.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.ShopBusOrderPayProtocol;

/**
 *我的订单支付
 */
public class ShopsBusOrderPayModel {
	/**
	 * 我的订单支付 协议头
	 */
	private ShopBusOrderPayProtocol shopBusOrderPayProtocol;

	/**
	 * Returns null until the setter has been called.
	 */
	public ShopBusOrderPayProtocol getShopBusOrderPayProtocol() {
		return shopBusOrderPayProtocol;
	}

	public void setShopBusOrderPayProtocol(ShopBusOrderPayProtocol shopBusOrderPayProtocol) {
		this.shopBusOrderPayProtocol = shopBusOrderPayProtocol;
	}
}
