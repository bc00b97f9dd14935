/*
 * Holds one order summary as six public String fields, each with a getter and setter.
 */
package com.brivivan.sandlife.po;

/**
 * Not Serializable, so it cannot travel in a Bundle as a Serializable extra.
 */
public class MyNoPayOrder {
    public String createtime;
    public String order_id;
    public String order_type;
    /**
     * pay_status and status are separate fields, and setting one leaves the other unchanged.
     */
    public String pay_status;
    public String status;
    /**
     * total_amount is a String, so parse it before summing, and expect null when unset or text
     * that does not parse.
     */
    public String total_amount;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
