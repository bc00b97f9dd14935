/*
 * Holds one BarcodeProtocol header in a private field, read and replaced through a plain getter
 * and setter.
 */
package com.brivivan.model;

import com.brivivan.model.MobileBarcodeSelect.BarcodeProtocol;

/**
 * 条形码
 */
public class BarcodeModel {
	/**
	 * 条形码 协议头
	 */
	private BarcodeProtocol barcodeProtocol;

	public BarcodeProtocol getBarcodeProtocol() {
		return barcodeProtocol;
	}

	public void setBarcodeProtocol(BarcodeProtocol barcodeProtocol) {
		this.barcodeProtocol = barcodeProtocol;
	}


}
