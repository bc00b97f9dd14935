/*
 * Holds one seller's data in public fields, each paired with a getter and setter that read or
 * write it directly, so both routes see the same value.
 */
package com.brivivan.sandlife.po;

public class Sellerinfo {

    public String seller_name;
    /**
     * bn is typed Object rather than String, so it can hold a value of any type, and callers must
     * check or cast it before use.
     */
    public Object bn;
    /**
     * point is a primitive int, so an unset seller reads 0 rather than null, unlike the String
     * fields.
     */
    public int point;
    public String logo;
    public String seller_id;
    public String short_name;
    public String seller_lv_id;
    public String seller_cat_id;

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public Object getBn() {
        return bn;
    }

    public void setBn(Object bn) {
        this.bn = bn;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getSeller_lv_id() {
        return seller_lv_id;
    }

    public void setSeller_lv_id(String seller_lv_id) {
        this.seller_lv_id = seller_lv_id;
    }

    public String getSeller_cat_id() {
        return seller_cat_id;
    }

    public void setSeller_cat_id(String seller_cat_id) {
        this.seller_cat_id = seller_cat_id;
    }
}
