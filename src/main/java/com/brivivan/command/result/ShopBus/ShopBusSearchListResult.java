/*
 * Delivers the result of a shop order search to MyShopOrderActivity's static Handler as a Message.
 * The model's search protocol picks the outcome. A "succ" rsp yields SHOP_ORDER_SERARCH with the
 * data under "json". Any other rsp yields SHOP_ORDER_SERARCH_ERROR with getRes() under
 * "SELECT_ERROR". A missing protocol yields SELECT_ERROR with an escaped literal text under the
 * same "SELECT_ERROR" key.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MyShopOrderActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.ShopBus.ShopBusOrderSearchProtocol;
import com.brivivan.model.ShopBusSearchListModel;

public class ShopBusSearchListResult implements ICommand
{

    /**
     * A no-argument constructor; the class keeps no state between calls, so each doCommand call is
     * independent.
     */
    public ShopBusSearchListResult() {
    }

    public void doCommand(Object obj)
    {
        ShopBusSearchListModel shopbussearchlistmodel = (ShopBusSearchListModel)obj;
        ShopBusOrderSearchProtocol shopbusordersearchprotocol = shopbussearchlistmodel.getShopBusOrderSearchProtocol();
        android.os.Message message = new Message();
        Bundle bundle = new Bundle();
        if(shopbusordersearchprotocol != null)
        {
            // The match is exact and case-sensitive; "SUCC" or any other value counts as a
            // failure.
            if(shopbusordersearchprotocol.getRsp().equals("succ"))
            {
                message.what = HanderConstant.SHOP_ORDER_SERARCH;
                bundle.putString("json", shopbusordersearchprotocol.getData());
                message.setData(bundle);
                MyShopOrderActivity.Handler.sendMessage(message);
            } else
            {
                message.what = HanderConstant.SHOP_ORDER_SERARCH_ERROR;
                bundle.putString("SELECT_ERROR", shopbusordersearchprotocol.getRes());
                message.setData(bundle);
                MyShopOrderActivity.Handler.sendMessage(message);
            }
        } else
        {
            message.what = HanderConstant.SELECT_ERROR;
            // Unlike several sibling commands, this branch uses the key "SELECT_ERROR", so the
            // handler reads the same key for both kinds of failure.
            bundle.putString("SELECT_ERROR", "\u670D\u52A1\u5668\u8FD4\u56DE\u9519\u8BEF");
            message.setData(bundle);
            MyShopOrderActivity.Handler.sendMessage(message);
        }
    }

    /**
     * The id "shoporder" and getCommandClass together identify this command to whatever registers
     * ICommand instances.
     */
    public String getCommandID()
    {
        return "shoporder";
    }

    public Class<ShopBusSearchListModel> getCommandClass()
    {
        return ShopBusSearchListModel.class;
    }
}
