/*
 * Wraps one BusSerachProtocol reference; the getter returns exactly what the setter stored, null
 * before that.
 */
package com.brivivan.model.bus;

public class BusSerachModel {

	private BusSerachProtocol busSerachProtocol;

	public BusSerachProtocol getBusSerachProtocol() {
		return busSerachProtocol;
	}

	public void setBusSerachProtocol(BusSerachProtocol busSerachProtocol) {
		this.busSerachProtocol = busSerachProtocol;
	}
}
