/*
 * Stores one traveller or contact record as public String fields, each also exposed through a
 * getter and setter that read or write the same field. With no declared constructor, a new
 * instance has every field null, and no accessor checks or converts its value.
 */
package com.brivivan.sandlife.po;

import java.io.Serializable;

public class Passenger implements Serializable {
    /**
     * Name parts are separate fields. Nothing builds a full name from them, and the passenger
     * field is set independently.
     */
    public String lastname;
    public String contact_id;
    public String firstname;
    public String point;
    /**
     * A flag held as text, not a boolean, so tests must compare strings. Calling equals on it
     * while it is null throws NullPointerException.
     */
    public String is_default;
    public String passenger;
    public String member_id;
    /**
     * Document type and number are independent strings; nothing ties the number's format to the
     * type.
     */
    public String card_type;
    public String carray_name;
    public String card_number;
    /**
     * No format check is made, so any string, including an empty one, is stored.
     */
    public String mobile;
    public String remark;
    public String sex;
    /**
     * Kept as unparsed text, so age or date checks need the caller to parse it.
     */
    public String birthday;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getPassenger() {
        return passenger;
    }

    public void setPassenger(String passenger) {
        this.passenger = passenger;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCarray_name() {
        return carray_name;
    }

    public void setCarray_name(String carray_name) {
        this.carray_name = carray_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


}
