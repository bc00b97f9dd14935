/*
 * Holds one saved contact as eleven public String fields and implements Serializable, so an
 * instance can be written to an object stream or placed in a Bundle.
 */
package com.brivivan.sandlife.po;

import java.io.Serializable;

/**
 * Only contact_id, name and mobile have getters; the other eight fields are set through setters
 * and read through the public fields.
 */
public class FlightContacts implements Serializable {
    public String contact_id;
    public String member_id;
    public String name;
    public String card_type;
    public String card_number;
    public String area;
    public String addr;
    public String mobile;
    public String zip;
    public String sex;
    /**
     * is_default is a String rather than a boolean, so code reading it compares text, and it is
     * null when never set.
     */
    public String is_default;

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
