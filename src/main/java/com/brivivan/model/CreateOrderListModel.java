/*
 * Holds a single CreateOrderProtocol header for creating a flight order, reachable only through
 * this getter and setter pair.
 */
package com.brivivan.model;

import com.brivivan.model.Order.CreateOrderProtocol;

/** 
 * 创建机票订单信息模型
 */
public class CreateOrderListModel {
	/**
	 * 创建机票订单信息协议头
	 */
	private CreateOrderProtocol createOrderProtocol;
	
	public CreateOrderProtocol getCreateOrderProtocol() {
		return createOrderProtocol;
	}

	public void setCreateOrderProtocol(CreateOrderProtocol createOrderProtocol) {
		this.createOrderProtocol = createOrderProtocol;
	}
}
