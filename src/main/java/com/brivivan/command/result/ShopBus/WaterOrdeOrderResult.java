/*
 * Converts the reply to a water bill order query into a Message for MyBaseOrderActivity's static
 * Handler. There are three outcomes. A "succ" rsp posts WATER_ORDER with the data under "json".
 * Another rsp posts WATER_ORDER_ERROR with getRes() under "SELECT_ERROR". A missing protocol posts
 * SELECT_ERROR with a fixed text under "SELECT".
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MyBaseOrderActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.ShopBus.WaterOrderProtocol;
import com.brivivan.model.WaterOrderModel;
import com.brivivan.sandlife.util.Util;

public class WaterOrdeOrderResult implements ICommand {

    @Override
    public void doCommand(Object msg) {
        // A null msg or a model of another class throws here, before anything is printed or sent.
        WaterOrderModel waterOrderModel = (WaterOrderModel) msg;
        WaterOrderProtocol waterOrderProtocol = waterOrderModel.getWaterOrderProtocol();
        Util.print("****水费查询订单接口**************");
        Message message = new Message();
        Bundle b = new Bundle();
        if (waterOrderProtocol != null) {
            if (waterOrderProtocol.getRsp().equals("succ")) {// 判断标识
                // 解析数据成功
                message.what = HanderConstant.WATER_ORDER;
                b.putString("json", waterOrderProtocol.getData());
                message.setData(b);
                // The same handler receives the phone-charge and QQ order messages, so the what
                // codes keep the three order types apart.
                MyBaseOrderActivity.Handler.sendMessage(message);
            } else {
                // 解析数据错误
                message.what = HanderConstant.WATER_ORDER_ERROR;
                b.putString("SELECT_ERROR", waterOrderProtocol.getRes());
                message.setData(b);
                MyBaseOrderActivity.Handler.sendMessage(message);
            }

        } else {
            // 服务器返回错误
            message.what = HanderConstant.SELECT_ERROR;
            // The null-protocol case uses the key "SELECT", so the handler must read that key for
            // SELECT_ERROR messages from this command.
            b.putString("SELECT", "服务器返回错误");
            message.setData(b);
            MyBaseOrderActivity.Handler.sendMessage(message);
        }


    }

    /**
     * Returns the fixed id "water"; getCommandClass gives the model type that doCommand casts to.
     */
    @Override
    public String getCommandID() {
        return "water";
    }

    @Override
    public Class<WaterOrderModel> getCommandClass() {
        return WaterOrderModel.class;
    }
}
