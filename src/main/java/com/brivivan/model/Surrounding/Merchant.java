/*
 * Describes one merchant site as twelve String fields with plain accessors, and implements
 * Serializable so whole instances can go through Java serialization; since every field is a
 * String, all of them are written. No constructor is declared, so fields start null. Coordinates
 * in lat and longi and the telfax value are plain strings, so no numeric range or format is
 * enforced here.
 */
package com.brivivan.model.Surrounding;

import java.io.Serializable;

public class Merchant  implements Serializable{
	
	private String region;
	private String sitename;
	private String merchanttype;
	private String telfax;
	private String province;
	private String siteaddress;
	private String merchantrecommentmark;
	private String lat;
	private String merchantshortname;
	private String merchantname;
	private String longi;
	private String city;
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getSitename() {
		return sitename;
	}
	public void setSitename(String sitename) {
		this.sitename = sitename;
	}
	public String getMerchanttype() {
		return merchanttype;
	}
	public void setMerchanttype(String merchanttype) {
		this.merchanttype = merchanttype;
	}
	public String getTelfax() {
		return telfax;
	}
	public void setTelfax(String telfax) {
		this.telfax = telfax;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getSiteaddress() {
		return siteaddress;
	}
	public void setSiteaddress(String siteaddress) {
		this.siteaddress = siteaddress;
	}
	public String getMerchantrecommentmark() {
		return merchantrecommentmark;
	}
	/**
	 * merchantrecommentmark is passed through unchanged like every other field; nothing here
	 * interprets its value.
	 */
	public void setMerchantrecommentmark(String merchantrecommentmark) {
		this.merchantrecommentmark = merchantrecommentmark;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getMerchantshortname() {
		return merchantshortname;
	}
	public void setMerchantshortname(String merchantshortname) {
		this.merchantshortname = merchantshortname;
	}
	public String getMerchantname() {
		return merchantname;
	}
	public void setMerchantname(String merchantname) {
		this.merchantname = merchantname;
	}
	/**
	 * The longitude accessor is named getLongi and setLongi after its field, so callers pairing it
	 * with getLat must use this name.
	 */
	public String getLongi() {
		return longi;
	}
	public void setLongi(String longi) {
		this.longi = longi;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}

}
