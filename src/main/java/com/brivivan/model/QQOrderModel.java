/*
 * Holds one Q-coin or fuel-card order list reply header as a single model.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.QQOrderProtocol;

/**
 *Q币/油卡 订单
 */
public class QQOrderModel {
	/**
	 * Q币/油卡 订单 协议头
	 */
	private QQOrderProtocol qqOrderProtocol;

	/**
	 * Returns the object that was set, or null before any set.
	 */
	public QQOrderProtocol getQqOrderProtocol() {
		return qqOrderProtocol;
	}

	public void setQqOrderProtocol(QQOrderProtocol qqOrderProtocol) {
		this.qqOrderProtocol = qqOrderProtocol;
	}
}
