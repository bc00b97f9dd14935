/*
 * Wraps one point-card registration reply header, so the whole reply travels as a single model
 * object.
 */
package com.brivivan.model;

import com.brivivan.model.PrepaidPhonQQ.PointCardRegisterProtocol;

/**
 *游戏点卡 业务注册
 */
public class PointCardRegisterModel {
	/**
	 * 游戏点卡 业务注册 协议头
	 */
	private PointCardRegisterProtocol pointCardRegisterProtocol;

	/**
	 * Returns null until the setter has run; otherwise returns the very header object that was
	 * set, not a copy.
	 */
	public PointCardRegisterProtocol getPointCardRegisterProtocol() {
		return pointCardRegisterProtocol;
	}

	public void setPointCardRegisterProtocol(PointCardRegisterProtocol pointCardRegisterProtocol) {
		this.pointCardRegisterProtocol = pointCardRegisterProtocol;
	}
}
