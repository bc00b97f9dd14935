/*
 * Adds a leaf flag and a parent id, both kept as strings, to the inherited category fields.
 */
package com.brivivan.model.vouchers;

import com.brivivan.sandlife.po.GoodsListPo;

/**
 * 抵用券 分类: 商城分类 (cat_id, cat_name, cat_path) 加上 is_leaf, parent_id
 */
public class VouchersListTypeModel extends GoodsListPo {

	/**
	 * A String, not a boolean, so callers must compare its text themselves; it is null when unset.
	 */
	private String is_leaf;
	private String parent_id;

	public String getIs_leaf() {
		return is_leaf;
	}
	public void setIs_leaf(String is_leaf) {
		this.is_leaf = is_leaf;
	}
	public String getParent_id() {
		return parent_id;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
}
