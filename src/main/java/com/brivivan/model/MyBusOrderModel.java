/*
 * Holds a MyBusOrderProtocol header for bus ticket orders behind a plain getter and setter with no
 * validation.
 */
package com.brivivan.model;

import com.brivivan.model.bus.MyBusOrderProtocol;

/** 
 * 汽车票订单model封装
 */
public class MyBusOrderModel {
	/**
	 * 汽车票订单协议头
	 */
	private MyBusOrderProtocol myBusOrderProtocol;

	public MyBusOrderProtocol getMyBusOrderProtocol() {
		return myBusOrderProtocol;
	}

	public void setMyBusOrderProtocol(MyBusOrderProtocol myBusOrderProtocol) {
		this.myBusOrderProtocol = myBusOrderProtocol;
	}
	
	
}
