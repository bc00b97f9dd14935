/*
 * Holds one DetailShopProtocol header for a shop's details; the getter returns null until the
 * setter stores a value.
 */
package com.brivivan.model;

import com.brivivan.model.Goods.DetailShopProtocol;

/**
 * 门店详情
 */
public class DetailShopModel {
	/**
	 * 门店详情 协议头
	 */
	private DetailShopProtocol detailShopProtocol;

	public DetailShopProtocol getDetailShopProtocol() {
		return detailShopProtocol;
	}

	public void setDetailShopProtocol(DetailShopProtocol detailShopProtocol) {
		this.detailShopProtocol = detailShopProtocol;
	}
}
