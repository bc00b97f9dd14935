/*
 * Reply header for placing a barcode payment order, carrying the response code, error text, order
 * number and order time as plain strings through getters and setters with no checks.
 */
package com.brivivan.model.Barcode;

/**
 * 条码缴费 下单 协议头
 */
public class BarcodeOrdersProtocol {

	private String respCode;		//"0000" 为成功
	private String respResult;		//失败信息
	private String orderId;		//订单号
	private String orderTime;		//下单时间

	public String getRespCode() {
		return respCode;
	}
	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}
	public String getRespResult() {
		return respResult;
	}
	public void setRespResult(String respResult) {
		this.respResult = respResult;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
}
