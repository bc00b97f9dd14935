/*
 * Converts the reply to a QQ order query into a Message for MyBaseOrderActivity's static Handler.
 * There are three outcomes. A "succ" reply sends QQ_ORDER with the data under "json". Another rsp
 * value sends QQ_ORDER_ERROR with getRes() under "SELECT_ERROR". A missing protocol sends
 * SELECT_ERROR with a fixed text under "SELECT".
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MyBaseOrderActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.QQOrderModel;
import com.brivivan.model.ShopBus.QQOrderProtocol;
import com.brivivan.sandlife.util.Util;

public class QQOrderResult implements ICommand {
    @Override
    public void doCommand(Object msg) {
        QQOrderModel qqOrderModel = (QQOrderModel) msg;
        // The protocol object is whatever the model carries; it is null when the model holds no
        // parsed reply.
        QQOrderProtocol qqOrderProtocol = qqOrderModel.getQqOrderProtocol();
        Util.print("****qq查询订单接口**************");
        Message message = new Message();
        Bundle b = new Bundle();
        if (qqOrderProtocol != null) {
            if (qqOrderProtocol.getRsp().equals("succ")) {// 判断标识
                // 解析数据成功
                message.what = HanderConstant.QQ_ORDER;
                b.putString("json", qqOrderProtocol.getData());
                message.setData(b);
                MyBaseOrderActivity.Handler.sendMessage(message);
            } else {
                // 解析数据错误
                message.what = HanderConstant.QQ_ORDER_ERROR;
                b.putString("SELECT_ERROR", qqOrderProtocol.getRes());
                message.setData(b);
                MyBaseOrderActivity.Handler.sendMessage(message);
            }
        } else {
            // 服务器返回错误
            message.what = HanderConstant.SELECT_ERROR;
            // This branch uses the key "SELECT", not "SELECT_ERROR", so the receiving handler must
            // read the key that matches the message code.
            b.putString("SELECT", "服务器返回错误");
            message.setData(b);
            MyBaseOrderActivity.Handler.sendMessage(message);
        }
    }

    /**
     * Returns the fixed id "qq"; getCommandClass names the model type that doCommand casts to.
     */
    @Override
    public String getCommandID() {
        return "qq";
    }

    @Override
    public Class<QQOrderModel> getCommandClass() {
        return QQOrderModel.class;
    }
}
