/*
 * Serializable record of one order whose twenty-eight properties are all public strings, each
 * paired with a getter and setter that just reads or assigns the field. Amounts, timestamps, flags
 * and statuses all stay as text. Nothing here parses, converts or checks them, so callers must
 * convert values themselves and expect null for anything never set. Because the fields are public,
 * direct assignment and the setters change the same state.
 */
package com.brivivan.sandlife.po;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the computed
 * serial version, and copies serialized earlier then fail to deserialize.
 */
public class MobileOrder implements Serializable{
	
 public String last_modify;
 public String region_name;
 public String mark_text;
 public String company_name;
 /**
  * status, ship_status, pay_status and receive_status are each free text, with no allowed set
  * checked here.
  */
 public String status;
 public String ship_status;
 public String account_basis;
 public String account_date;
 public String receive_time;
 public String pay_status;
 /**
  * num is kept as text too, so counting or arithmetic with it needs parsing first.
  */
 public String num;
 public String account_name;
 public String username;
 public String payed;
 /**
  * createtime, paytime, receive_time, last_modify and account_date are raw strings, and their
  * format depends entirely on whoever fills them.
  */
 public String createtime;
 public String source_device;
 public String receive_status;
 public String paytime;
 /**
  * disabled is text, not a boolean, so callers must compare strings to read it.
  */
 public String disabled;
 public String member_id;
 /**
  * total_amount, final_amount and cost are independent strings; no sum, difference or other
  * relation among them is computed or enforced here.
  */
 public String total_amount;
 /**
  * order_id and sdorder_id are two separate fields, and nothing here links them or checks one
  * against the other.
  */
 public String order_id;
 public String final_amount;
 public String cost;
 public String sdorder_id;
 public String currency;
 public String order_type;
 public String payment_type;
public String getSdorder_id() {
	return sdorder_id;
}
public void setSdorder_id(String sdorder_id) {
	this.sdorder_id = sdorder_id;
}
public String getPaytime() {
	return paytime;
}
public void setPaytime(String paytime) {
	this.paytime = paytime;
}
public String getOrder_id() {
	return order_id;
}
public void setOrder_id(String order_id) {
	this.order_id = order_id;
}
public String getCurrency() {
	return currency;
}
public void setCurrency(String currency) {
	this.currency = currency;
}
public String getPay_status() {
	return pay_status;
}
public void setPay_status(String pay_status) {
	this.pay_status = pay_status;
}
public String getCreatetime() {
	return createtime;
}
public void setCreatetime(String createtime) {
	this.createtime = createtime;
}
public String getRegion_name() {
	return region_name;
}
public void setRegion_name(String region_name) {
	this.region_name = region_name;
}
public String getUsername() {
	return username;
}
public void setUsername(String username) {
	this.username = username;
}
public String getMark_text() {
	return mark_text;
}
public void setMark_text(String mark_text) {
	this.mark_text = mark_text;
}
public String getAccount_date() {
	return account_date;
}
public void setAccount_date(String account_date) {
	this.account_date = account_date;
}
public String getCompany_name() {
	return company_name;
}
public void setCompany_name(String company_name) {
	this.company_name = company_name;
}
public String getAccount_basis() {
	return account_basis;
}
public void setAccount_basis(String account_basis) {
	this.account_basis = account_basis;
}
public String getTotal_amount() {
	return total_amount;
}
public void setTotal_amount(String total_amount) {
	this.total_amount = total_amount;
}
public String getReceive_status() {
	return receive_status;
}
public void setReceive_status(String receive_status) {
	this.receive_status = receive_status;
}
public String getStatus() {
	return status;
}
public void setStatus(String status) {
	this.status = status;
}
public String getPayed() {
	return payed;
}
public void setPayed(String payed) {
	this.payed = payed;
}
public String getFinal_amount() {
	return final_amount;
}
public void setFinal_amount(String final_amount) {
	this.final_amount = final_amount;
}
public String getReceive_time() {
	return receive_time;
}
public void setReceive_time(String receive_time) {
	this.receive_time = receive_time;
}
public String getCost() {
	return cost;
}
public void setCost(String cost) {
	this.cost = cost;
}
public String getAccount_name() {
	return account_name;
}
public void setAccount_name(String account_name) {
	this.account_name = account_name;
}
public String getMember_id() {
	return member_id;
}
public void setMember_id(String member_id) {
	this.member_id = member_id;
}
public String getNum() {
	return num;
}
public void setNum(String num) {
	this.num = num;
}
public String getShip_status() {
	return ship_status;
}
public void setShip_status(String ship_status) {
	this.ship_status = ship_status;
}
public String getLast_modify() {
	return last_modify;
}
public void setLast_modify(String last_modify) {
	this.last_modify = last_modify;
}
public String getSource_device() {
	return source_device;
}
public void setSource_device(String source_device) {
	this.source_device = source_device;
}
public String getDisabled() {
	return disabled;
}
public void setDisabled(String disabled) {
	this.disabled = disabled;
}
public String getPayment_type() {
	return payment_type;
}
public void setPayment_type(String payment_type) {
	this.payment_type = payment_type;
}
public String getOrder_type() {
	return order_type;
}
public void setOrder_type(String order_type) {
	this.order_type = order_type;
}
}
