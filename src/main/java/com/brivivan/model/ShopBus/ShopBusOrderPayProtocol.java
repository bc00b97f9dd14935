package com.brivivan.model.ShopBus;

/**
 * 我的订单 发起支付 协议头 (失败时也只读 data)
 */
public class ShopBusOrderPayProtocol {

	private String rsp;		//"succ" 为成功
	private String data;		//返回数据 (JSON 文本)

	public String getRsp() {
		return rsp;
	}
	public void setRsp(String rsp) {
		this.rsp = rsp;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
}
