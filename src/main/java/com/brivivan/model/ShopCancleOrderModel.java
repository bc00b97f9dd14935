/*
 * Wraps the reply header of a mall order cancellation, with a status, a failure message and raw
 * data text.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.MobileCancleOrderProtocol;

/**
 *取消商城订单
 */
public class ShopCancleOrderModel {
	/**
	 * 取消商城订单 协议头
	 */
	private MobileCancleOrderProtocol mobileCancleOrderProtocol;

	/**
	 * Null until set; returns the very object handed to the setter, shared with the caller.
	 */
	public MobileCancleOrderProtocol getMobileCancleOrderProtocol() {
		return mobileCancleOrderProtocol;
	}

	public void setMobileCancleOrderProtocol(MobileCancleOrderProtocol mobileCancleOrderProtocol) {
		this.mobileCancleOrderProtocol = mobileCancleOrderProtocol;
	}
}
