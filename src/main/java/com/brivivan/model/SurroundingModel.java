/*
 * Wraps the reply header listing nearby cities and merchant types.
 */
package com.brivivan.model;

import com.brivivan.model.Surrounding.SurroundingProtocol;

/**
 *周边 城市与商户类型
 */
public class SurroundingModel {
	/**
	 * 周边 城市与商户类型 协议头
	 */
	private SurroundingProtocol surroundingProtocol;

	/**
	 * Null until set; returns the very object that was stored.
	 */
	public SurroundingProtocol getSurroundingProtocol() {
		return surroundingProtocol;
	}

	public void setSurroundingProtocol(SurroundingProtocol surroundingProtocol) {
		this.surroundingProtocol = surroundingProtocol;
	}
}
