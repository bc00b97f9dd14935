/*
 * Wraps the reply header of a cart update request.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.UpdataListProtocol;

/**
 *更新购物车
 */
public class UpdataListModel {
	/**
	 * 更新购物车 协议头
	 */
	private UpdataListProtocol updataListProtocol;

	/**
	 * Returns the stored reference, or null before any set.
	 */
	public UpdataListProtocol getUpdataListProtocol() {
		return updataListProtocol;
	}

	public void setUpdataListProtocol(UpdataListProtocol updataListProtocol) {
		this.updataListProtocol = updataListProtocol;
	}
}
