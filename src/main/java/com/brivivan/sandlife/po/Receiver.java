/*
 * Holds one address record with names and phone numbers as fourteen public String fields, and
 * implements Serializable so it can go into a Bundle or object stream.
 */
package com.brivivan.sandlife.po;

import java.io.Serializable;

/**
 * The serial version id is computed from the class shape, so changing the fields breaks reading
 * instances serialized earlier.
 */
public class Receiver implements Serializable {
    /**
     * lastname, firstname and name are independent: setting the two parts never updates name, and
     * only name has a getter.
     */
    public String lastname;
    public String firstname;
    public String name;
    public String mobile;
    public String tel;
    public String zip;
    public String country;
    public String province;
    public String city;
    public String area;
    public String addr;
    public String addr_id;
    public String member_id;
    /**
     * lastname, firstname, member_id and def_addr have setters but no getters and are read through
     * the public fields; def_addr is a String, so testing it means comparing text.
     */
    public String def_addr;

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setDef_addr(String def_addr) {
        this.def_addr = def_addr;
    }
}
