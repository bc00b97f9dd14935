/*
 * Reports the result of a cart update request to ShoppingCartActivity's static gHandler, which
 * ShopsListResult also posts to. A "succ" rsp sends the literal code 17600 with the data under
 * "jsonList". Another rsp sends 17710 with getRes() under "SELECT_ERROR". A null protocol sends
 * SELECT_ERROR with an escaped literal under "SELECT_ERROR". The command id comes from
 * Protocol.update_good_bus.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.ShoppingCartActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.ShopBus.UpdataListProtocol;
import com.brivivan.model.UpdataListModel;
import com.brivivan.servers.Protocol;

public class UpdataListResult implements ICommand{
    public void doCommand(Object msg)
    {
        UpdataListModel updataListModel = (UpdataListModel)msg;
        UpdataListProtocol updataListProtocol = updataListModel.getUpdataListProtocol();
        Message message = new Message();
        Bundle bundle = new Bundle();
        if(updataListProtocol != null)
        {
            // The comparison is exact, so only "succ" selects the success code.
            if(updataListProtocol.getRsp().equals("succ"))
            {
                // The codes 17600 and 17710 are literals, not HanderConstant names, so gHandler
                // must switch on these exact numbers.
                message.what = 17600;
                bundle.putString("jsonList", updataListProtocol.getData());
                message.setData(bundle);
                ShoppingCartActivity.gHandler.sendMessage(message);
            } else
            {
                message.what = 17710;
                bundle.putString("SELECT_ERROR", updataListProtocol.getRes());
                message.setData(bundle);
                ShoppingCartActivity.gHandler.sendMessage(message);
            }
        } else
        {
            message.what = HanderConstant.SELECT_ERROR;
            bundle.putString("SELECT_ERROR", "\u670D\u52A1\u5668\u8FD4\u56DE\u9519\u8BEF");
            message.setData(bundle);
            ShoppingCartActivity.gHandler.sendMessage(message);
        }
    }
    public Class<UpdataListModel> getCommandClass()
    {
        return UpdataListModel.class;
    }
    /**
     * The id tracks Protocol.update_good_bus, so it changes whenever that constant does.
     */
    public String getCommandID()
    {
        return Protocol.update_good_bus;
    }
}
