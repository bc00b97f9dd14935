/*
 * Wraps one Q-coin order reply header, so callers pass a single object around.
 */
package com.brivivan.model;

import com.brivivan.model.PrepaidPhonQQ.QQBiOrdersProtocol;

/**
 *Q币 下单
 */
public class QQBiOrdersModel {
	/**
	 * Q币 下单 协议头
	 */
	private QQBiOrdersProtocol qQBiOrdersProtocol;

	/**
	 * Returns null until the matching setter has been called.
	 */
	public QQBiOrdersProtocol getqQBiOrdersProtocol() {
		return qQBiOrdersProtocol;
	}

	public void setqQBiOrdersProtocol(QQBiOrdersProtocol qQBiOrdersProtocol) {
		this.qQBiOrdersProtocol = qQBiOrdersProtocol;
	}
}
