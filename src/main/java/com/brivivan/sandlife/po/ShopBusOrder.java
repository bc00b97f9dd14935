/*
 * Carries a payment record linking an order id, a second sdorder id, a payment id, an amount and a
 * notify value. The fields are private and change only through the setters, which store any
 * String, null included.
 */
package com.brivivan.sandlife.po;

public class ShopBusOrder {
    private String order_id;
    /**
     * An amount held as text, so the caller parses it before any arithmetic.
     */
    private String total_amount;
    private String pay_notify;
    private String sdorder_id;
    private String payment_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPay_notify() {
        return pay_notify;
    }

    public void setPay_notify(String pay_notify) {
        this.pay_notify = pay_notify;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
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
}
