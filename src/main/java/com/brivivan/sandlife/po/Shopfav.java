/*
 * Holds one goods entry as five public String fields; bn has a setter but no getter, so it is read
 * through the field.
 */
package com.brivivan.sandlife.po;

public class Shopfav {
    public String bn;
    public String goods_id;
    public String name;
    /**
     * price is a String; parse it before arithmetic, expecting null when unset.
     */
    public String price;
    public String small_pic;

    public void setBn(String bn) {
        this.bn = bn;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }
}
