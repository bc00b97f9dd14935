/*
 * Carries one payment record as seven plain strings, each open as a public field and also through
 * a getter and setter pair; no method checks, converts or combines the values.
 */
package com.brivivan.sandlife.sandbao;

public class SandPayPo {
    public String pay_notify;
    public String sdorder_id;
    public String payment_id;
    public String order_id;
    public String business;
    public String order_time;
    /**
     * The amount and time stay as text here, so any parsing or formatting falls to the code that
     * reads them.
     */
    public String order_amount;

    public String getPay_notify() {
        return pay_notify;
    }

    public void setPay_notify(String pay_notify) {
        this.pay_notify = pay_notify;
    }

    public String getSdorder_id() {
        return sdorder_id;
    }

    public void setSdorder_id(String sdorder_id) {
        this.sdorder_id = sdorder_id;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }
}
