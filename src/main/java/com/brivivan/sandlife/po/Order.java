/*
 * Holds one order line with a detail, an int money amount, a seller id and dt fields, using public
 * fields and partial accessors.
 */
package com.brivivan.sandlife.po;

public class Order {
    public String detail;
    /**
     * A primitive int defaulting to 0, so an unset amount reads as 0 and fractions cannot be held.
     */
    public int money;
    public String seller_id;
    public String dt_id;
    public String dt_name;

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setDt_id(String dt_id) {
        this.dt_id = dt_id;
    }

    public String getDt_name() {
        return dt_name;
    }

    public void setDt_name(String dt_name) {
        this.dt_name = dt_name;
    }
}
