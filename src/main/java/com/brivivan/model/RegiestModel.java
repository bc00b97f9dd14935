/*
 * Wraps the reply header of a registration SMS code request.
 */
package com.brivivan.model;

import com.brivivan.model.User.RegistProtocol;

/**
 *注册短信验证码
 */
public class RegiestModel {
	/**
	 * 注册短信验证码 协议头
	 */
	private RegistProtocol registProtocol;

	/**
	 * Returns null until the setter has been called.
	 */
	public RegistProtocol getRegistProtocol() {
		return registProtocol;
	}

	public void setRegistProtocol(RegistProtocol registProtocol) {
		this.registProtocol = registProtocol;
	}
}
