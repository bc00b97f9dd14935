/*
 * Forwards the result of an order list request to PeopleOrderAcitvity via its static gHandler.
 * doCommand casts its argument to OrderListModel. It sends DISPACTCHING with the data and res
 * strings when rsp equals "succ", DISPACTCHING_ERROR on any other rsp, and SELECT_ERROR with a
 * fixed text when no protocol was parsed. getCommandID returns Protocol.order_seller_ship as the
 * key.
 */
package com.brivivan.command.result.Order;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.PeopleOrderAcitvity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Order.OrderListProtocol;
import com.brivivan.model.OrderListModel;
import com.brivivan.servers.Protocol;

public class OrderListResult implements ICommand{
    public OrderListResult() {
    }
    @Override
    public void doCommand(Object o) {
        OrderListModel orderListModel = (OrderListModel) o;
        OrderListProtocol orderListProtocol = orderListModel.getOrderListProtocol();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        if (orderListProtocol != null) {
            if (orderListProtocol.getRsp().equals("succ")) {
                msg.what = HanderConstant.DISPACTCHING;
                // Success carries two strings, the raw data under jsonList and the server's res
                // text under message. The failure branch sends res alone, under SELECT_ERROR.
                bundle.putString("jsonList", orderListProtocol.getData());
                bundle.putString("message", orderListProtocol.getRes());
                msg.setData(bundle);
                PeopleOrderAcitvity.gHandler.sendMessage(msg);
            } else {
                msg.what = HanderConstant.DISPACTCHING_ERROR;
                // On failure the error text comes from getRes, as in the success
                // branch.
                bundle.putString("SELECT_ERROR", orderListProtocol.getRes());
                msg.setData(bundle);
                PeopleOrderAcitvity.gHandler.sendMessage(msg);
            }
        } else {
            msg.what = HanderConstant.SELECT_ERROR;
            bundle.putString("SELECT_ERROR", "服务器返回错误");
            msg.setData(bundle);
            PeopleOrderAcitvity.gHandler.sendMessage(msg);
        }
    }
    @Override
    public String getCommandID() {
        return Protocol.order_seller_ship;
    }
    @Override
    public Class<OrderListModel> getCommandClass() {
        return OrderListModel.class;
    }
}
