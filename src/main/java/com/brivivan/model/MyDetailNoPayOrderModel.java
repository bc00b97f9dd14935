/*
 * Holds one DetailNoPayOrderProtocol header for the details of an unpaid order; the field starts
 * null and the setter overwrites it on each call.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.DetailNoPayOrderProtocol;

/**  
 * 待支付订单详情
 */
public class MyDetailNoPayOrderModel {
	/**
	 * 待支付订单详情 协议头
	 */
	private DetailNoPayOrderProtocol detailNoPayOrderProtocol;

	public DetailNoPayOrderProtocol getDetailNoPayOrderProtocol() {
		return detailNoPayOrderProtocol;
	}

	public void setDetailNoPayOrderProtocol(
			DetailNoPayOrderProtocol detailNoPayOrderProtocol) {
		this.detailNoPayOrderProtocol = detailNoPayOrderProtocol;
	}
}
