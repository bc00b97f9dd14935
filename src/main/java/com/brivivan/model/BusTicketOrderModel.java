/*
 * Wraps one BusTicketOrderProtocol header with a getter and setter; the setter keeps the reference
 * it is given, null included.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.BusTicketOrderProtocol;

/**  
 * 汽车票 订单列表
 */
public class BusTicketOrderModel {
	/**
	 * 订单 协议头
	 */
	private BusTicketOrderProtocol busTicketOrderProtocol;

	public BusTicketOrderProtocol getBusTicketOrderProtocol() {
		return busTicketOrderProtocol;
	}

	public void setBusTicketOrderProtocol(BusTicketOrderProtocol busTicketOrderProtocol) {
		this.busTicketOrderProtocol = busTicketOrderProtocol;
	}
}
