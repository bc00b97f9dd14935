/*
 * Wraps the reply header of a user registration request, so the result can be passed around as one
 * object.
 */
package com.brivivan.model;

import com.brivivan.model.User.UserRegisterResultProtocol;

/**
 *用户注册
 */
public class UserResultModel {
	/**
	 * 用户注册 协议头
	 */
	private UserRegisterResultProtocol userRegisterResultProtocol;

	/**
	 * Returns null until the setter has run; otherwise returns the same header object, not a copy.
	 */
	public UserRegisterResultProtocol getUserRegisterResultProtocol() {
		return userRegisterResultProtocol;
	}

	public void setUserRegisterResultProtocol(UserRegisterResultProtocol userRegisterResultProtocol) {
		this.userRegisterResultProtocol = userRegisterResultProtocol;
	}
}
