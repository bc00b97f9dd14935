/*
 * Holds one PPQQRegisterProtocol header; its accessors keep the lowercase p of the field name, as
 * getpPQQRegisterProtocol and setpPQQRegisterProtocol.
 */
package com.brivivan.model;

import com.brivivan.model.PrepaidPhonQQ.PPQQRegisterProtocol;

/**
 *Q币 列表
 */
public class PPQQRegisterModel {
	/**
	 * 话费Q币列表
	 */
	private  PPQQRegisterProtocol pPQQRegisterProtocol;

	public PPQQRegisterProtocol getpPQQRegisterProtocol() {
		return pPQQRegisterProtocol;
	}

	public void setpPQQRegisterProtocol(PPQQRegisterProtocol pPQQRegisterProtocol) {
		this.pPQQRegisterProtocol = pPQQRegisterProtocol;
	}
	
	
}
