/*
 * Holds eighteen String fields with plain getters and setters, and implements Serializable so
 * instances can be written through Java object serialization. Prices, counts and times are kept as
 * text, and nothing parses, validates or compares them, so a caller that needs numbers or dates
 * must convert them and handle bad formats itself. The snake_case names carry into the accessors,
 * as in getMax_num and getCat_id.
 */
package com.brivivan.model.vouchers;

import java.io.Serializable;

public class VouchersListModel implements Serializable{
	/**
	 * Fixed at 1L so the stream identifier does not change when the class is edited; without it
	 * the JVM derives one from the class shape, and a change such as adding a method would stop
	 * older serialized forms from loading.
	 */
	private static final long serialVersionUID = 1L;
	private String adv;
	private String cat_id;
	private String cost;
	private String coupon_bn;//优惠券NO
	private String des;
	/**
	 * disabled and marketable are Strings, not booleans, so callers test them by their text rather
	 * than as true or false.
	 */
	private String disabled;
	private String dma;
	private String end_time;//截止时间
	private String id;
	private String image_id;
	private String marketable;
	private String max_num;//最大数量
	private String mktprice;
	private String name;//优惠券名称
	private String price;//价格
	private String seller_id;
	private String start_time;//开始时间
	private String store;
	
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public String getStore() {
		return store;
	}
	public void setStore(String store) {
		this.store = store;
	}
	public String getDma() {
		return dma;
	}
	public void setDma(String dma) {
		this.dma = dma;
	}
	public String getMax_num() {
		return max_num;
	}
	public void setMax_num(String max_num) {
		this.max_num = max_num;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public String getImage_id() {
		return image_id;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	public String getMarketable() {
		return marketable;
	}
	public void setMarketable(String marketable) {
		this.marketable = marketable;
	}
	public String getCat_id() {
		return cat_id;
	}
	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getSeller_id() {
		return seller_id;
	}
	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}
	public String getCoupon_bn() {
		return coupon_bn;
	}
	public void setCoupon_bn(String coupon_bn) {
		this.coupon_bn = coupon_bn;
	}
	public String getDisabled() {
		return disabled;
	}
	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}
	public String getAdv() {
		return adv;
	}
	public void setAdv(String adv) {
		this.adv = adv;
	}
	public String getMktprice() {
		return mktprice;
	}
	public void setMktprice(String mktprice) {
		this.mktprice = mktprice;
	}
}
