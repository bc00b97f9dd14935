/*
 * Holds a favourites list reply as three strings, with the list itself left as unparsed data.
 */
package com.brivivan.model.ShopBus;

/**
 * 收藏列表 协议头
 */
public class FavoriteShopListProtocol {

	private String rsp;		//"succ" 为成功
	private String res;		//失败信息
	private String data;		//返回数据 (JSON 文本)

	public String getRsp() {
		return rsp;
	}
	public void setRsp(String rsp) {
		this.rsp = rsp;
	}
	public String getRes() {
		return res;
	}
	public void setRes(String res) {
		this.res = res;
	}
	/**
	 * The list arrives here as text; parse it before use and allow for null.
	 */
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
}
