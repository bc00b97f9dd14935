/*
 * Wraps the cart reply header fetched at start-up; that header holds only a status and raw data,
 * with no failure message field.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.ShopStartAppBusProtocol;

/**
 *启动时购物车
 */
public class ShopsAppBusModel {
	/**
	 * 启动时购物车 协议头
	 */
	private ShopStartAppBusProtocol shopStartAppBusProtocol;

	/**
	 * Returns null until the setter has run.
	 */
	public ShopStartAppBusProtocol getShopStartAppBusProtocol() {
		return shopStartAppBusProtocol;
	}

	public void setShopStartAppBusProtocol(ShopStartAppBusProtocol shopStartAppBusProtocol) {
		this.shopStartAppBusProtocol = shopStartAppBusProtocol;
	}
}
