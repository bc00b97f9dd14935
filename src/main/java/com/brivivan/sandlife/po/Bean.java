/*
 * Holds large_pic, middle_pic and small_pic plus attach_id and image_id as public strings with
 * matching accessors, stored without any checks.
 */
package com.brivivan.sandlife.po;

public class Bean {
	/**
	 * The fields are public, so callers may bypass the accessors; both ways read and write the
	 * same field.
	 */
	public String large_pic;
	public String attach_id;
	public String small_pic;
	public String image_id;
	public String middle_pic;
	public String getLarge_pic() {
		return large_pic;
	}
	public void setLarge_pic(String large_pic) {
		this.large_pic = large_pic;
	}
	public String getAttach_id() {
		return attach_id;
	}
	public void setAttach_id(String attach_id) {
		this.attach_id = attach_id;
	}
	public String getSmall_pic() {
		return small_pic;
	}
	public void setSmall_pic(String small_pic) {
		this.small_pic = small_pic;
	}
	public String getImage_id() {
		return image_id;
	}
	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}
	public String getMiddle_pic() {
		return middle_pic;
	}
	public void setMiddle_pic(String middle_pic) {
		this.middle_pic = middle_pic;
	}
	
}
