/*
 * Holds a GoodsListProtocol header for the goods list; the setter replaces it and the getter reads
 * it back.
 */
package com.brivivan.model;

import com.brivivan.model.Goods.GoodsListProtocol;

/**
 *商品列表
 */
public class GoodsListModel {
	/**
	 * 商品列表
	 */
	private GoodsListProtocol goodsListProtocol;

	public GoodsListProtocol getGoodsListProtocol() {
		return goodsListProtocol;
	}

	public void setGoodsListProtocol(GoodsListProtocol goodsListProtocol) {
		this.goodsListProtocol = goodsListProtocol;
	}
	

}
