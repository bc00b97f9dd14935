/*
 * Wraps one cart item list reply header as a single model.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.ShopListProtocol;

/**
 *购物车列表
 */
public class ShopsListModel {
	/**
	 * 购物车列表 协议头
	 */
	private ShopListProtocol shopListProtocol;

	/**
	 * Returns the stored reference, or null before any set.
	 */
	public ShopListProtocol getShopListProtocol() {
		return shopListProtocol;
	}

	public void setShopListProtocol(ShopListProtocol shopListProtocol) {
		this.shopListProtocol = shopListProtocol;
	}
}
