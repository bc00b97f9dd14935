/*
 * Wraps one GasOrderProtocol header for fuel-card orders with a plain getter and setter and no
 * checks.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.GasOrderProtocol;

/**  
 * 加油卡订单
 */
public class GasOrderModel  {
	/**
	 * 加油卡 订单 协议头
	 */
	private GasOrderProtocol gasOrderProtocol;

	public GasOrderProtocol getGasOrderProtocol() {
		return gasOrderProtocol;
	}

	public void setGasOrderProtocol(GasOrderProtocol gasOrderProtocol) {
		this.gasOrderProtocol = gasOrderProtocol;
	}
}
