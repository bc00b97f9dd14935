/*
 * Delivers the result of an order creation request to OrderSellerShipAcitivity through its static
 * gHandler. doCommand casts the argument to CreateOrderListModel and branches on the protocol's
 * rsp field. "succ" forwards the data string, any other value forwards the res text, and a null
 * protocol sends a generic error with a fixed text.
 */
package com.brivivan.command.result.Order;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.OrderSellerShipAcitivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.CreateOrderListModel;
import com.brivivan.model.Order.CreateOrderProtocol;
import com.brivivan.servers.Protocol;

public class CreateOrderResult implements ICommand {
    public CreateOrderResult() {
    }

    @Override
    public void doCommand(Object o) {
        CreateOrderListModel createOrderListModel = (CreateOrderListModel) o;
        CreateOrderProtocol createOrderProtocol = createOrderListModel.getCreateOrderProtocol();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        if (createOrderProtocol != null) {
            // The match is exact and case-sensitive, so a value such as "SUCC" or "succ " counts
            // as a failure.
            if (createOrderProtocol.getRsp().equals("succ")) {
                msg.what = HanderConstant.CREATEORDER;
                bundle.putString("jsonList", createOrderProtocol.getData());
                msg.setData(bundle);
                OrderSellerShipAcitivity.gHandler.sendMessage(msg);
            } else {
                // A rejected order uses CREATEORDER_ERROR while a missing protocol uses
                // SELECT_ERROR, which gives the handler two distinct codes for the two kinds of
                // failure.
                msg.what = HanderConstant.CREATEORDER_ERROR;
                bundle.putString("SELECT_ERROR", createOrderProtocol.getRes());
                msg.setData(bundle);
                OrderSellerShipAcitivity.gHandler.sendMessage(msg);
            }
        } else {
            msg.what = HanderConstant.SELECT_ERROR;
            bundle.putString("SELECT_ERROR", "服务器返回错误");
            msg.setData(bundle);
            OrderSellerShipAcitivity.gHandler.sendMessage(msg);
        }
    }

    @Override
    public String getCommandID() {
        return Protocol.creates_orders;
    }

    @Override
    public Class<CreateOrderListModel> getCommandClass() {
        return CreateOrderListModel.class;
    }
}
