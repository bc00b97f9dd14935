/*
 * Groups a bill key, a company id, a query count and a list of detailInfo items in a mutable bean;
 * queryNum is a String, so no numeric range is enforced.
 */
package com.brivivan.model.MobileBarcodeSelect;

import java.util.List;

public class queryResult {
	//1.billKey：账单标识
	private String billKey;
	//2.detailInfo：账单详情
	private List<detailInfo> detailInfo;
	//3.companyId：企业号
	private String companyId;
	//4.queryNum：最大返回的查询条数
	private String queryNum;
	public String getBillKey() {
		return billKey;
	}
	public void setBillKey(String billKey) {
		this.billKey = billKey;
	}
	/**
	 * Returns the same list reference that was set, not a copy, so edits through it change this
	 * object's list.
	 */
	public List<detailInfo> getDetailInfo() {
		return detailInfo;
	}
	public void setDetailInfo(List<detailInfo> detailInfo) {
		this.detailInfo = detailInfo;
	}
	public String getCompanyId() {
		return companyId;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public String getQueryNum() {
		return queryNum;
	}
	public void setQueryNum(String queryNum) {
		this.queryNum = queryNum;
	}
}
