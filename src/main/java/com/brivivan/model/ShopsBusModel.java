/*
 * Wraps the reply header of an add-to-cart request.
 */
package com.brivivan.model;

import com.brivivan.model.Goods.ShopBusProtocol;

/**
 *加入购物车
 */
public class ShopsBusModel {
	/**
	 * 加入购物车 协议头
	 */
	private ShopBusProtocol shopBusProtocol;

	/**
	 * Null until set; no copy is made.
	 */
	public ShopBusProtocol getShopBusProtocol() {
		return shopBusProtocol;
	}

	public void setShopBusProtocol(ShopBusProtocol shopBusProtocol) {
		this.shopBusProtocol = shopBusProtocol;
	}
}
