/*
 * Carries a single BillRegisterProtocol header; the getter returns null until
 * setBillRegisterProtocol stores one, since the field has no initial value.
 */
package com.brivivan.model;

import com.brivivan.model.Barcode.BillRegisterProtocol;

/**
 * 添加账单
 */
public class BillRegisterModel {
	/**
	 * 添加账单 协议头
	 */
	private BillRegisterProtocol billRegisterProtocol;	

	public BillRegisterProtocol getBillRegisterProtocol() {
		return billRegisterProtocol;
	}

	public void setBillRegisterProtocol(BillRegisterProtocol billRegisterProtocol) {
		this.billRegisterProtocol = billRegisterProtocol;
	}
	
}
