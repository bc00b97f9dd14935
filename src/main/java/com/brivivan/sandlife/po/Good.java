/*
 * Holds one goods item as five public String fields with getters and no setters, so values are set
 * through the public fields.
 */
package com.brivivan.sandlife.po;

import java.io.Serializable;

public class Good implements Serializable {
    public String goods_id;
    public String name;
    /**
     * price is text; parse it before arithmetic.
     */
    public String price;
    public String seller_id;
    public String small_pic;

    public String getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getSmall_pic() {
        return small_pic;
    }
}
