/*
 * Wraps a MyNoPayOrderProtocol header for unpaid orders; getMyNoPayOrderProtocol returns the last
 * value passed to the setter, or null.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.MyNoPayOrderProtocol;

/**  
 * 待支付订单  model 封装
 */
public class MyNoPayOrderModel {
	/**
	 * 待支付订单 协议头
	 */
	private MyNoPayOrderProtocol myNoPayOrderProtocol;

	public MyNoPayOrderProtocol getMyNoPayOrderProtocol() {
		return myNoPayOrderProtocol;
	}

	public void setMyNoPayOrderProtocol(MyNoPayOrderProtocol myNoPayOrderProtocol) {
		this.myNoPayOrderProtocol = myNoPayOrderProtocol;
	}

	
}
