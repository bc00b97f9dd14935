/*
 * Holds one search hit as nine public String fields; only price, name, goods_id and small_pic have
 * getters, and the rest are read from the fields.
 */
package com.brivivan.sandlife.po;

public class ShopSearchInfo {
    public String bn;
    /**
     * price and mktprice are both Strings and independent; comparing them needs parsing, since
     * text comparison ranks "9" above "10".
     */
    public String price;
    public String store;
    public String name;
    public String goods_id;
    /**
     * nostore_sell is text, not a boolean, so callers compare its string value.
     */
    public String nostore_sell;
    public String seller_id;
    public String small_pic;
    public String mktprice;

    public void setBn(String bn) {
        this.bn = bn;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setNostore_sell(String nostore_sell) {
        this.nostore_sell = nostore_sell;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }

    public void setMktprice(String mktprice) {
        this.mktprice = mktprice;
    }
}
