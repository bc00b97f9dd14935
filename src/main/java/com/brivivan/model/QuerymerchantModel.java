/*
 * Wraps one nearby-merchant query reply header, which carries the merchant list and page count.
 */
package com.brivivan.model;

import com.brivivan.model.Surrounding.QuerymerchantProtocol;

/**
 *周边商户查询
 */
public class QuerymerchantModel {
	/**
	 * 周边商户查询 协议头
	 */
	private QuerymerchantProtocol querymerchantProtocol;

	/**
	 * Null until set; the returned header is shared with whoever set it.
	 */
	public QuerymerchantProtocol getQuerymerchantProtocol() {
		return querymerchantProtocol;
	}

	public void setQuerymerchantProtocol(QuerymerchantProtocol querymerchantProtocol) {
		this.querymerchantProtocol = querymerchantProtocol;
	}
}
