/*
 * Holds four category strings with accessors; values are stored without checks, so unset fields
 * stay null.
 */
package com.brivivan.sandlife.po;

public class GoodsListPo {
	/**
	 * The field starts with an uppercase C, so setCat_id's parameter cat_id does not shadow it and
	 * needs no this.
	 */
	private String Cat_id ;
	private String cat_name;
	private String p_order;
	private String cat_path;
	public String getCat_path() {
		return cat_path;
	}
	public void setCat_path(String cat_path) {
		this.cat_path = cat_path;
	}
	public String getCat_name() {
		return cat_name;
	}
	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}
	public String getP_order() {
		return p_order;
	}
	public void setP_order(String p_order) {
		this.p_order = p_order;
	}
	public String getCat_id() {
		return Cat_id;
	}
	public void setCat_id(String cat_id) {
		Cat_id = cat_id;
	}
	
}
