/*
 * Wraps the reply header of a search for shops that sell a product.
 */
package com.brivivan.model;

import com.brivivan.model.Goods.ShopsListProtocol;

/**
 *搜索商品的店铺
 */
public class ShopSearchMode {
	/**
	 * 搜索商品的店铺 协议头
	 */
	private ShopsListProtocol shopsListProtocol;

	/**
	 * Returns the stored reference, or null before any set.
	 */
	public ShopsListProtocol getShopsListProtocol() {
		return shopsListProtocol;
	}

	public void setShopsListProtocol(ShopsListProtocol shopsListProtocol) {
		this.shopsListProtocol = shopsListProtocol;
	}
}
