/*
 * Turns the server reply for a phone-charge order query into an Android Message and posts it to
 * the static Handler of MyBaseOrderActivity. doCommand takes the model, reads its protocol object
 * and builds one of three messages. On success, the data goes under "json". On a server-reported
 * failure, getRes() goes under "SELECT_ERROR". When no protocol is present, a fixed text goes
 * under "SELECT".
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MyBaseOrderActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.PhoneExchangeOrderModel;
import com.brivivan.model.ShopBus.PhoneChargesOrderProtocol;
import com.brivivan.sandlife.util.Util;

public class PhoneExchangeOrderResult implements ICommand {
    @Override
    public void doCommand(Object msg) {
        // The cast throws ClassCastException for any other type, and a null msg fails on the
        // getter call.
        PhoneExchangeOrderModel phoneExchangeOrderModel = (PhoneExchangeOrderModel) msg;
        PhoneChargesOrderProtocol phoneChargesOrderProtocol = phoneExchangeOrderModel.getPhoneChargesOrderProtocol();
        Util.print("****通讯费查询订单接口**************");
        Message message = new Message();
        Bundle b = new Bundle();
        if (phoneChargesOrderProtocol != null) {
            // Only an exact, case-sensitive "succ" counts as success; every other value is
            // reported as an order error.
            if (phoneChargesOrderProtocol.getRsp().equals("succ")) {
                message.what = HanderConstant.PHONE_EXCHANGE_ORDER;
                b.putString("json", phoneChargesOrderProtocol.getData());
                message.setData(b);
                // sendMessage only queues the message, so the activity handles it later on its
                // handler's thread.
                MyBaseOrderActivity.Handler.sendMessage(message);
            } else {
                message.what = HanderConstant.PHONE_EXCHANGE_ORDER_ERROR;
                b.putString("SELECT_ERROR", phoneChargesOrderProtocol.getRes());
                message.setData(b);
                MyBaseOrderActivity.Handler.sendMessage(message);
            }
        } else {
            message.what = HanderConstant.SELECT_ERROR;
            b.putString("SELECT", "服务器返回错误");
            message.setData(b);
            MyBaseOrderActivity.Handler.sendMessage(message);
        }

    }

    /**
     * This id and getCommandClass are the pair this command exposes through ICommand.
     */
    @Override
    public String getCommandID() {
        return "phonecharges";
    }

    @Override
    public Class<PhoneExchangeOrderModel> getCommandClass() {
        return PhoneExchangeOrderModel.class;
    }
}
