/*
 * Wraps the reply header of a flight search as one model object.
 */
package com.brivivan.model;

import com.brivivan.model.MobileTicketQuery.TicketQueryProtocol;

/**
 *机票 航班查询
 */
public class TicketQueryModel {
	/**
	 * 机票 航班查询 协议头
	 */
	private TicketQueryProtocol ticketQueryProtocol;

	/**
	 * Null until the setter has been called.
	 */
	public TicketQueryProtocol getTicketQueryProtocol() {
		return ticketQueryProtocol;
	}

	public void setTicketQueryProtocol(TicketQueryProtocol ticketQueryProtocol) {
		this.ticketQueryProtocol = ticketQueryProtocol;
	}
}
