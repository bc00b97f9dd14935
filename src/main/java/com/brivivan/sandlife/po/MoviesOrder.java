/*
 * Holds one cinema ticket order as a flat record of strings. Each field is public and also has a
 * getter and setter, so writing the field directly and going through the accessor reach the same
 * value. There is no declared constructor, so a new order starts with every field null. No setter
 * validates or converts what it stores, so money, counts, seats and times all stay as the caller's
 * text.
 */
package com.brivivan.sandlife.po;

import java.io.Serializable;

/*
电影订单实体
 */
public class MoviesOrder implements Serializable {
    /**
     * Times such as show, play, create and update time are Strings with no format enforced.
     * Ordering them needs parsing first, because text order only matches time order when every
     * value uses the same fixed-width layout.
     */
    public String mo_show_time;
    /**
     * The field is public and is also reached through getMo_ticket_stauts and setMo_ticket_stauts,
     * so a rename has to update all three together.
     */
    public String mo_ticket_stauts;
    public String mo_order_id;
    public String mo_member_id;
    /**
     * The one field without the mo_ prefix; its accessors are getDisabled and setDisabled.
     */
    public String disabled;
    public String mo_mov_name;
    public String mo_pay_status;
    public String mo_logo;
    public String mo_member_name;
    public String mo_cin_name;
    /**
     * This amount, mo_benefit_money, mo_price and mo_pay_price are independent strings. The class
     * computes none of them from the others, so the caller must fill in each one.
     */
    public String mo_total_money;
    public String mo_create_time;
    public String mo_update_time;
    public String mo_status;
    public String mo_play_time;
    public String mo_benefit_money;
    public String mo_phone;
    public String mo_hall_name;
    public String mo_language;
    /**
     * A count held as text. A caller needing arithmetic must parse it, and Integer.parseInt throws
     * NumberFormatException on a null or non-numeric value.
     */
    public String mo_num;
    public String mo_version;
    public String mo_source_device;
    public String mo_price;
    public String mo_contact;
    /**
     * All chosen seats share this single String; any list layout inside it is up to the code that
     * writes and reads it.
     */
    public String mo_selectSeats;
    public String mo_pay_price;
    /**
     * Free text; like every other field it accepts null.
     */
    public String mo_remark;





    /**
     * Declared apart from the other fields but handled the same way, with its own getter and
     * setter.
     */
    public String mo_sdorder_id;

    public String getMo_show_time() {
        return mo_show_time;
    }

    public void setMo_show_time(String mo_show_time) {
        this.mo_show_time = mo_show_time;
    }

    public String getMo_benefit_money() {
        return mo_benefit_money;
    }

    public void setMo_benefit_money(String mo_benefit_money) {
        this.mo_benefit_money = mo_benefit_money;
    }

    public String getMo_phone() {
        return mo_phone;
    }

    public void setMo_phone(String mo_phone) {
        this.mo_phone = mo_phone;
    }


    public String getMo_hall_name() {
        return mo_hall_name;
    }

    public void setMo_hall_name(String mo_hall_name) {
        this.mo_hall_name = mo_hall_name;
    }

    public String getMo_pay_price() {
        return mo_pay_price;
    }

    public void setMo_pay_price(String mo_pay_price) {
        this.mo_pay_price = mo_pay_price;
    }

    public String getMo_language() {
        return mo_language;
    }

    public void setMo_language(String mo_language) {
        this.mo_language = mo_language;
    }

    public String getMo_contact() {
        return mo_contact;
    }

    public void setMo_contact(String mo_contact) {
        this.mo_contact = mo_contact;
    }

    public String getMo_selectSeats() {
        return mo_selectSeats;
    }

    public void setMo_selectSeats(String mo_selectSeats) {
        this.mo_selectSeats = mo_selectSeats;
    }

    public String getMo_update_time() {
        return mo_update_time;
    }

    public void setMo_update_time(String mo_update_time) {
        this.mo_update_time = mo_update_time;
    }

    public String getMo_ticket_stauts() {
        return mo_ticket_stauts;
    }

    public void setMo_ticket_stauts(String mo_ticket_stauts) {
        this.mo_ticket_stauts = mo_ticket_stauts;
    }

    public String getMo_num() {
        return mo_num;
    }

    public void setMo_num(String mo_num) {
        this.mo_num = mo_num;
    }

    public String getMo_version() {
        return mo_version;
    }

    public void setMo_version(String mo_version) {
        this.mo_version = mo_version;
    }

    public String getMo_source_device() {
        return mo_source_device;
    }

    public void setMo_source_device(String mo_source_device) {
        this.mo_source_device = mo_source_device;
    }

    public String getMo_price() {
        return mo_price;
    }

    public void setMo_price(String mo_price) {
        this.mo_price = mo_price;
    }

    public String getMo_cin_name() {
        return mo_cin_name;
    }

    public void setMo_cin_name(String mo_cin_name) {
        this.mo_cin_name = mo_cin_name;
    }

    public String getMo_sdorder_id() {
        return mo_sdorder_id;
    }

    public void setMo_sdorder_id(String mo_sdorder_id) {
        this.mo_sdorder_id = mo_sdorder_id;
    }

    public String getMo_order_id() {
        return mo_order_id;
    }

    public void setMo_order_id(String mo_order_id) {
        this.mo_order_id = mo_order_id;
    }


    public String getMo_member_name() {
        return mo_member_name;
    }

    public void setMo_member_name(String mo_member_name) {
        this.mo_member_name = mo_member_name;
    }

    public String getMo_mov_name() {
        return mo_mov_name;
    }

    public void setMo_mov_name(String mo_mov_name) {
        this.mo_mov_name = mo_mov_name;
    }

    public String getMo_create_time() {
        return mo_create_time;
    }

    public void setMo_create_time(String mo_create_time) {
        this.mo_create_time = mo_create_time;
    }

    public String getMo_total_money() {
        return mo_total_money;
    }

    public void setMo_total_money(String mo_total_money) {
        this.mo_total_money = mo_total_money;
    }


    public String getMo_play_time() {
        return mo_play_time;
    }

    public void setMo_play_time(String mo_play_time) {
        this.mo_play_time = mo_play_time;
    }

    public String getMo_member_id() {
        return mo_member_id;
    }

    public void setMo_member_id(String mo_member_id) {
        this.mo_member_id = mo_member_id;
    }


    public String getMo_status() {
        return mo_status;
    }

    public void setMo_status(String mo_status) {
        this.mo_status = mo_status;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public String getMo_pay_status() {
        return mo_pay_status;
    }

    public void setMo_pay_status(String mo_pay_status) {
        this.mo_pay_status = mo_pay_status;
    }

    public String getMo_logo() {
        return mo_logo;
    }

    public void setMo_logo(String mo_logo) {
        this.mo_logo = mo_logo;
    }


    public String getMo_remark() {
        return mo_remark;
    }

    public void setMo_remark(String mo_remark) {
        this.mo_remark = mo_remark;
    }
}
