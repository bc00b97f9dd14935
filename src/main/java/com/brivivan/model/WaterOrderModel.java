/*
 * Wraps the reply header of a water-fee order list.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.WaterOrderProtocol;

/**
 *水费订单
 */
public class WaterOrderModel {
	/**
	 * 水费订单 协议头
	 */
	private WaterOrderProtocol waterOrderProtocol;

	/**
	 * Null until set; returns the stored object itself.
	 */
	public WaterOrderProtocol getWaterOrderProtocol() {
		return waterOrderProtocol;
	}

	public void setWaterOrderProtocol(WaterOrderProtocol waterOrderProtocol) {
		this.waterOrderProtocol = waterOrderProtocol;
	}
}
