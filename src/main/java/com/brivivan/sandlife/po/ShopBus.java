/*
 * Holds one goods line with ids, display text, a quantity and a price, through public fields and
 * accessors.
 */
package com.brivivan.sandlife.po;

public class ShopBus {
    public String name;
    public String weight;
    public String product_id;
    /**
     * subtotal is a String set independently of quantity and price; nothing here recomputes it, so
     * it can disagree with quantity times price.
     */
    public String subtotal;
    public String thumbnail;
    public String goods_id;
    public String seller_id;
    public String spec_info;
    public String store;
    /**
     * quantity is a primitive int and price a double, both defaulting to zero; multiplying them in
     * double arithmetic can show rounding error, e.g. 0.1 times 3 gives 0.30000000000000004.
     */
    public int quantity;
    public double price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * weight and subtotal have setters but no getters; read them through the public fields.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getSpec_info() {
        return spec_info;
    }

    public void setSpec_info(String spec_info) {
        this.spec_info = spec_info;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
