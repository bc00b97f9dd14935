/*
 * Holds one ticket order as a flat record of public String fields with accessors, and implements
 * Serializable so a whole order can be written to an object stream or placed in a Bundle.
 */
package com.brivivan.sandlife.po;

import java.io.Serializable;

/**
 * No serial version id is declared, so the runtime computes one from the class shape; adding,
 * removing or retyping a field makes instances serialized before the change fail to read back.
 */
public class BusTicketOrder implements Serializable {
    /**
     * Every field is public, and sdorder_id, tel, pay_time, getticketcode, member_id,
     * last_modified, buscode, ship_email, ship_status, order_batch_bn and order_type have a setter
     * but no getter, so those are read through the field itself.
     */
    public String sdorder_id;
    public String ticketnums;
    public String status;
    public String payed;
    public String tel;
    /**
     * Kept as text like every other field here, so parse it before any arithmetic, and expect null
     * when it was never set or a value that does not parse.
     */
    public String final_amount;
    public String pay_time;
    public String order_id;
    public String getticketcode;
    public String member_id;
    public String createtime;
    /**
     * status, pay_status, ship_status and tickets_status are independent fields: setting one never
     * changes the others.
     */
    public String pay_status;
    public String jyid;
    public String last_modified;
    public String buscode;
    public String ship_email;
    public String ship_status;
    public String mark_text;
    public String name;
    public String order_batch_bn;
    public String tickets_status;
    public String order_type;
    public String mobile;

    /**
     * Setters here assign without checks, so null or an empty string is stored as given.
     */
    public void setSdorder_id(String sdorder_id) {
        this.sdorder_id = sdorder_id;
    }

    public String getTicketnums() {
        return ticketnums;
    }

    public void setTicketnums(String ticketnums) {
        this.ticketnums = ticketnums;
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

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getFinal_amount() {
        return final_amount;
    }

    public void setFinal_amount(String final_amount) {
        this.final_amount = final_amount;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setGetticketcode(String getticketcode) {
        this.getticketcode = getticketcode;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getJyid() {
        return jyid;
    }

    public void setJyid(String jyid) {
        this.jyid = jyid;
    }

    public void setLast_modified(String last_modified) {
        this.last_modified = last_modified;
    }

    public void setBuscode(String buscode) {
        this.buscode = buscode;
    }

    public void setShip_email(String ship_email) {
        this.ship_email = ship_email;
    }

    public void setShip_status(String ship_status) {
        this.ship_status = ship_status;
    }

    public String getMark_text() {
        return mark_text;
    }

    public void setMark_text(String mark_text) {
        this.mark_text = mark_text;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_batch_bn(String order_batch_bn) {
        this.order_batch_bn = order_batch_bn;
    }

    public String getTickets_status() {
        return tickets_status;
    }

    public void setTickets_status(String tickets_status) {
        this.tickets_status = tickets_status;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
