/*
 * Wraps the reply header of a shopping-cart removal request as one model.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.RemoveListProtocol;

/**
 *清除购物车
 */
public class RemoveShoppingModel {
	/**
	 * 清除购物车 协议头
	 */
	private RemoveListProtocol removeListProtocol;

	/**
	 * Null until set; returns the stored reference itself.
	 */
	public RemoveListProtocol getRemoveListProtocol() {
		return removeListProtocol;
	}

	public void setRemoveListProtocol(RemoveListProtocol removeListProtocol) {
		this.removeListProtocol = removeListProtocol;
	}
}
