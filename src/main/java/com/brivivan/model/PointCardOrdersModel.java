/*
 * Wrapper around one PointCardOrdersProtocol reply header for a game card order; the getter and
 * setter store and return it by reference without checks.
 */
package com.brivivan.model;

import com.brivivan.model.PrepaidPhonQQ.PointCardOrdersProtocol;

/**
 *游戏点卡 下单
 */
public class PointCardOrdersModel {
	/**
	 * 游戏点卡 下单 协议头
	 */
	private PointCardOrdersProtocol pointCardOrdersProtocol;

	public PointCardOrdersProtocol getPointCardOrdersProtocol() {
		return pointCardOrdersProtocol;
	}

	public void setPointCardOrdersProtocol(PointCardOrdersProtocol pointCardOrdersProtocol) {
		this.pointCardOrdersProtocol = pointCardOrdersProtocol;
	}
}
