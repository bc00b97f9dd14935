/*
 * Holds one OilCardTopupProtocol header for a fuel-card top-up, read through the getter after the
 * setter has stored it.
 */
package com.brivivan.model;

import com.brivivan.model.OilCardTopup.OilCardTopupProtocol;

/**
 * 加油卡充值
 */
public class OilCardTopupModel {
	/**
	 * 加油卡充值 协议头
	 */
	private OilCardTopupProtocol oilCardTopupProtocol;

	public OilCardTopupProtocol getOilCardTopupProtocol() {
		return oilCardTopupProtocol;
	}

	public void setOilCardTopupProtocol(OilCardTopupProtocol oilCardTopupProtocol) {
		this.oilCardTopupProtocol = oilCardTopupProtocol;
	}
}
