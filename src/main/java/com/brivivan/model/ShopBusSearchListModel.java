/*
 * Wraps one mall order search reply header, so the reply moves through the app as a single model
 * object.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.ShopBusOrderSearchProtocol;

/**
 *商城订单查询
 */
public class ShopBusSearchListModel {
	/**
	 * 商城订单查询 协议头
	 */
	private ShopBusOrderSearchProtocol shopBusOrderSearchProtocol;

	/**
	 * Returns null until the setter has been called; otherwise returns the same header object, not
	 * a copy.
	 */
	public ShopBusOrderSearchProtocol getShopBusOrderSearchProtocol() {
		return shopBusOrderSearchProtocol;
	}

	public void setShopBusOrderSearchProtocol(ShopBusOrderSearchProtocol shopBusOrderSearchProtocol) {
		this.shopBusOrderSearchProtocol = shopBusOrderSearchProtocol;
	}
}
