package com.brivivan.model.Surrounding;

/**
 * 周边 城市 (region 为该城市区域的 JSON 数组文本)
 */
public class city {

	private String city;		//城市名
	private String region;		//区域列表

	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
}
