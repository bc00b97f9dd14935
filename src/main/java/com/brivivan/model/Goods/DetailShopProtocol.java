/*
 * Bean holding a goods detail reply's text fields, each reached through a plain getter and setter
 * with no checks or conversion.
 */
package com.brivivan.model.Goods;

/**
 * 商品详情: the keys DetailShopResult logs.
 */
public class DetailShopProtocol {

	private String name;
	private String type;
	private String category;
	private String brand;
	private String product;
	/**
	 * Images are kept as one string and are not split into separate URLs here.
	 */
	private String images;
	private String spec;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getProduct() {
		return product;
	}
	public void setProduct(String product) {
		this.product = product;
	}
	public String getImages() {
		return images;
	}
	public void setImages(String images) {
		this.images = images;
	}
	public String getSpec() {
		return spec;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}
}
