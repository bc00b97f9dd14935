/*
 * Carries one ElectricityOrderProtocol header for the utility-bill order list, stored by the
 * setter as given and returned unchanged by the getter.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.ElectricityOrderProtocol;

/**  
 * 水电费 订单列表
 */
public class ElectricityrOrderModel {
	/**
	 * 水电费 订单列表 协议头
	 */
	private ElectricityOrderProtocol  electricityOrderProtocol;

	public ElectricityOrderProtocol getElectricityOrderProtocol() {
		return electricityOrderProtocol;
	}

	public void setElectricityOrderProtocol(ElectricityOrderProtocol electricityOrderProtocol) {
		this.electricityOrderProtocol = electricityOrderProtocol;
	}

}
