/*
 * Holds five public String fields with a getter and setter each, covering names, ids and a session
 * id.
 */
package com.brivivan.sandlife.po;

/**
 * 登录后的当前用户; 字段名与登录应答的键相同, 可由 Gson 填充
 */
public class UserLoginResultPo {

	public String name;
	public String uname;
	public String userid;
	public String member_id;
	/**
	 * name and uname are separate fields, as are userid and member_id; setting one leaves its
	 * partner unchanged.
	 */
	public String session_id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
