/*
 * Wraps a single BusOrderInfoProtocol reference behind a getter and setter; it stays null until
 * the setter runs.
 */
package com.brivivan.model.bus;

public class BusOrderInfoModel {

	private BusOrderInfoProtocol busOrderInfoProtocol;

	public BusOrderInfoProtocol getBusOrderInfoProtocol() {
		return busOrderInfoProtocol;
	}

	public void setBusOrderInfoProtocol(BusOrderInfoProtocol busOrderInfoProtocol) {
		this.busOrderInfoProtocol = busOrderInfoProtocol;
	}
}
