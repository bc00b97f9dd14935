/*
 * Wraps the reply header of an air ticket detail request.
 */
package com.brivivan.model;

import com.brivivan.model.MobileTicketQuery.TicketInfoProtocol;

/**
 *机票 详情
 */
public class TicketInfoModel {
	/**
	 * 机票 详情 协议头
	 */
	private TicketInfoProtocol ticketInfoProtocol;

	/**
	 * Returns the stored reference, or null before any set.
	 */
	public TicketInfoProtocol getTicketInfoProtocol() {
		return ticketInfoProtocol;
	}

	public void setTicketInfoProtocol(TicketInfoProtocol ticketInfoProtocol) {
		this.ticketInfoProtocol = ticketInfoProtocol;
	}
}
