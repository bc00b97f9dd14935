/*
 * Wraps an OrderListProtocol header for the flight order list in a private field with a getter and
 * setter.
 */
package com.brivivan.model;

import com.brivivan.model.Order.OrderListProtocol;

/**
 *机票订单列表
 */
public class OrderListModel {
	/**
	 * 机票订单列表
	 */
	private OrderListProtocol orderListProtocol;

	public OrderListProtocol getOrderListProtocol() {
		return orderListProtocol;
	}

	public void setOrderListProtocol(OrderListProtocol orderListProtocol) {
		this.orderListProtocol = orderListProtocol;
	}
	
	
}
