/*
 * Reports the outcome of a shop return request to ReturnPackageActivity through its static
 * Handler. doCommand pulls the ReturnOrderProtocol out of the model and branches on it. A "succ"
 * rsp sends SHOP_RESHIP with the data under "json". Any other rsp sends SHOP_RESHIP_ORDER with
 * getRes() under "SELECT_ERROR". A null protocol sends SELECT_ERROR with a fixed text under
 * "SELECT".
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.ReturnPackageActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.ReshipOrderModel;
import com.brivivan.model.ShopBus.ReturnOrderProtocol;
import com.brivivan.sandlife.util.Util;

public class ReshipOrdeOrderResult implements ICommand {
    @Override
    public void doCommand(Object msg) {
        // A null msg or a model of another class fails here before any message is sent.
        ReshipOrderModel reshipOrderModel = (ReshipOrderModel) msg;
        ReturnOrderProtocol returnOrderProtocol = reshipOrderModel.getReturnOrderProtocol();
        Util.print("****商城退货接口**************");
        Message message = new Message();
        Bundle b = new Bundle();
        if (returnOrderProtocol != null) {
            if (returnOrderProtocol.getRsp().equals("succ")) {// 判断标识
                // 解析数据成功
                message.what = HanderConstant.SHOP_RESHIP;
                b.putString("json", returnOrderProtocol.getData());
                message.setData(b);
                // The message is queued on ReturnPackageActivity's handler; a Message instance
                // must not be reused once it has been sent.
                ReturnPackageActivity.Handler.sendMessage(message);
            } else {
                // 解析数据错误
                message.what = HanderConstant.SHOP_RESHIP_ORDER;
                b.putString("SELECT_ERROR", returnOrderProtocol.getRes());
                message.setData(b);
                ReturnPackageActivity.Handler.sendMessage(message);
            }
        } else {
            // 服务器返回错误
            message.what = HanderConstant.SELECT_ERROR;
            b.putString("SELECT", "服务器返回错误");
            message.setData(b);
            ReturnPackageActivity.Handler.sendMessage(message);
        }
    }

    @Override
    public String getCommandID() {
        return "reshipOrders";
    }

    @Override
    public Class<ReshipOrderModel> getCommandClass() {
        return ReshipOrderModel.class;
    }

}
