/*
 * Posts the result of a shopping cart list request to ShoppingCartActivity's static gHandler. The
 * model's list protocol decides the outcome. A "succ" rsp sends SHOP_BUS with the data under
 * "jsonList". Another rsp sends SHOP_BUS_ERROE with getRes() under "SELECT_ERROR". A null protocol
 * sends SELECT_ERROR with a fixed text under the same key.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.ShoppingCartActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.ShopBus.ShopListProtocol;
import com.brivivan.model.ShopsListModel;

public class ShopsListResult implements ICommand {

    public void doCommand(Object msg) {
        // The cast fails for any other type of msg.
        ShopsListModel shopsListModel = (ShopsListModel) msg;
        ShopListProtocol shopListProtocol = shopsListModel.getShopListProtocol();
        Message message = new Message();
        Bundle b = new Bundle();

        if(shopListProtocol!=null){

            if(shopListProtocol.getRsp().equals("succ")){
                message.what = HanderConstant.SHOP_BUS;
                b.putString("jsonList", shopListProtocol.getData());
                message.setData(b);
                // gHandler also receives messages from UpdataListResult, so this handler tells the
                // two apart only by what.
                ShoppingCartActivity.gHandler.sendMessage(message);
            }else {
                message.what = HanderConstant.SHOP_BUS_ERROE;
                b.putString("SELECT_ERROR", shopListProtocol.getRes());
                message.setData(b);
                ShoppingCartActivity.gHandler.sendMessage(message);
            }
        }else{
            message.what = HanderConstant.SELECT_ERROR;
            b.putString("SELECT_ERROR","服务器返回错误");
            message.setData(b);
            ShoppingCartActivity.gHandler.sendMessage(message);
        }

    }

    /**
     * Returns the fixed id "shopbus".
     */
    public String getCommandID() {
        return "shopbus";
    }

    public Class<ShopsListModel> getCommandClass() {
        return ShopsListModel.class;
    }


}
