/*
 * Wraps one Q-coin business query reply header as a single model object.
 */
package com.brivivan.model;

import com.brivivan.model.PrepaidPhonQQ.PrepaidPhonQQProtocol;

/**
 *Q币 业务查询
 */
public class PrepaidPhonQQModel {
	/**
	 * Q币 业务查询 协议头
	 */
	private PrepaidPhonQQProtocol prepaidPhonQQProtocol;

	/**
	 * Null until set; holds the same object that was passed to the setter, not a copy.
	 */
	public PrepaidPhonQQProtocol getPrepaidPhonQQProtocol() {
		return prepaidPhonQQProtocol;
	}

	public void setPrepaidPhonQQProtocol(PrepaidPhonQQProtocol prepaidPhonQQProtocol) {
		this.prepaidPhonQQProtocol = prepaidPhonQQProtocol;
	}
}
