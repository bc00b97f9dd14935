/*
 * Handles the reply to adding goods to the shopping cart and posts the outcome to
 * DetailShopListActivity's static landingHandler. The command id comes from the
 * Protocol.add_good_bus constant rather than a literal. A "succ" rsp sends the literal code 8690
 * with the data under "jsonList". Another rsp sends SHOP_BUS_ADD_ERROR with getRes() under
 * "SELECT_ERROR". A null protocol sends SELECT_ERROR with a fixed text.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.DetailShopListActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Goods.ShopBusProtocol;
import com.brivivan.model.ShopsBusModel;
import com.brivivan.servers.Protocol;

public class ShopsBusResult implements ICommand{
    @Override
    public Class<ShopsBusModel> getCommandClass(){
        return ShopsBusModel.class;
    }

    @Override
    public String getCommandID(){
        // Because the id is read from Protocol, changing that constant changes this command's id
        // too.
        return Protocol.add_good_bus;
    }

    @Override
    public void doCommand(Object msg){
        ShopsBusModel shopsBusModel = (ShopsBusModel)msg;
        ShopBusProtocol shopBusProtocol = shopsBusModel.getShopBusProtocol();
        Message message = new Message();
        Bundle b = new Bundle();

        if(shopBusProtocol != null){
            if(shopBusProtocol.getRsp().equals("succ")){
                // The success code is the literal 8690, so landingHandler must compare against
                // that same number.
                message.what =8690;
                b.putString("jsonList",shopBusProtocol.getData());
                message.setData(b);
                DetailShopListActivity.landingHandler.sendMessage(message);
            }else{
                message.what = HanderConstant.SHOP_BUS_ADD_ERROR;
                // getRes() is passed through as the error text without any checks.
                b.putString("SELECT_ERROR",shopBusProtocol.getRes());
                message.setData(b);
                DetailShopListActivity.landingHandler.sendMessage(message);
            }
        }else{
            message.what = HanderConstant.SELECT_ERROR;
            b.putString("SELECT_ERROR","服务器返回错误");
            message.setData(b);
            DetailShopListActivity.landingHandler.sendMessage(message);
        }
    }
}
