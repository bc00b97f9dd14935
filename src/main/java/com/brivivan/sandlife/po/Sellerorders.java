/*
 * Holds one order summary with public fields; only order_id and createtime have getters, so
 * member_id, seller_name and total_amount are read from the fields.
 */
package com.brivivan.sandlife.po;

public class Sellerorders {
    public String order_id;
    public String member_id;
    public String createtime;
    public String seller_name;
    /**
     * A double, so summed amounts can carry binary rounding error, and an unset total reads as
     * 0.0.
     */
    public double total_amount;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }
}
