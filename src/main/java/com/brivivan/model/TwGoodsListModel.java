/*
 * Wraps the reply header of a product search list.
 */
package com.brivivan.model;

import com.brivivan.model.Goods.TWGoodsListProtocol;

/**
 *搜索商品列表
 */
public class TwGoodsListModel {
	/**
	 * 搜索商品列表 协议头
	 */
	private TWGoodsListProtocol twGoodsListProtocol;

	/**
	 * Returns the same object that was set, or null.
	 */
	public TWGoodsListProtocol getTwGoodsListProtocol() {
		return twGoodsListProtocol;
	}

	public void setTwGoodsListProtocol(TWGoodsListProtocol twGoodsListProtocol) {
		this.twGoodsListProtocol = twGoodsListProtocol;
	}
}
