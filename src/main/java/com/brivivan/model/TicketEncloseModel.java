/*
 * Wraps the reply header holding an air ticket's refund and change rules.
 */
package com.brivivan.model;

import com.brivivan.model.MobileTicketQuery.TicketendorseProtocol;

/**
 *机票 退改签规定
 */
public class TicketEncloseModel {
	/**
	 * 机票 退改签规定 协议头
	 */
	private TicketendorseProtocol ticketendorseProtocol;

	/**
	 * Returns null until the setter has run; no copy is made.
	 */
	public TicketendorseProtocol getTicketendorseProtocol() {
		return ticketendorseProtocol;
	}

	public void setTicketendorseProtocol(TicketendorseProtocol ticketendorseProtocol) {
		this.ticketendorseProtocol = ticketendorseProtocol;
	}
}
