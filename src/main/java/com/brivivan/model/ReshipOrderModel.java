/*
 * Wraps the reply header of a mall order return request as one model.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.ReturnOrderProtocol;

/**
 *退货订单
 */
public class ReshipOrderModel {
	/**
	 * 退货订单 协议头
	 */
	private ReturnOrderProtocol returnOrderProtocol;

	/**
	 * Returns null until the setter runs; no copy is made.
	 */
	public ReturnOrderProtocol getReturnOrderProtocol() {
		return returnOrderProtocol;
	}

	public void setReturnOrderProtocol(ReturnOrderProtocol returnOrderProtocol) {
		this.returnOrderProtocol = returnOrderProtocol;
	}
}
