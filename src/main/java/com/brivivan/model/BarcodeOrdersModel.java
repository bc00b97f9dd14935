package com.brivivan.model;

import com.brivivan.model.Barcode.BarcodeOrdersProtocol;

/**
 * 条形码 我的订单列表
 */
public class BarcodeOrdersModel {
	/**
	 * 条码 订单列表 协议头
	 */
	BarcodeOrdersProtocol barcodeOrdersProtocol;

	/**
	 * The field is package-private, so classes in com.brivivan.model can bypass this accessor.
	 */
	public BarcodeOrdersProtocol getBarcodeOrdersProtocol() {
		return barcodeOrdersProtocol;
	}

	public void setBarcodeOrdersProtocol(BarcodeOrdersProtocol barcodeOrdersProtocol) {
		this.barcodeOrdersProtocol = barcodeOrdersProtocol;
	}


}
