/*
 * Reads the reply to the app start request from ShopsAppBusModel and fills a local Message whose
 * code and bundle reflect the outcome. A "succ" rsp sets SHOP_APP_BUS with the data under
 * "jsonList". Another rsp sets SHOP_APP_BUS_ERROR, also using getData(), under "SELECT_ERROR". A
 * null protocol sets SELECT_ERROR with a fixed text.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.command.ICommand;
import com.brivivan.model.ShopBus.ShopStartAppBusProtocol;
import com.brivivan.model.ShopsAppBusModel;

public class ShopsAppBusResult implements ICommand {

    public void doCommand(Object msg) {
        // A null msg or any other type fails here.
        ShopsAppBusModel shopsAppBusModel=(ShopsAppBusModel)msg;
        ShopStartAppBusProtocol shopStartAppBusProtocol =  shopsAppBusModel.getShopStartAppBusProtocol();
        Message message = new Message();
        Bundle b = new Bundle();

        // The message is built but not dispatched to any handler
        if(shopStartAppBusProtocol != null){
            if(shopStartAppBusProtocol.getRsp().equals("succ")){
                message.what = HanderConstant.SHOP_APP_BUS;
                b.putString("jsonList",shopStartAppBusProtocol.getData());
                message.setData(b);
            }else{
                message.what= HanderConstant.SHOP_APP_BUS_ERROR;
                // The error bundle carries the protocol's data payload here, not getRes().
                b.putString("SELECT_ERROR",shopStartAppBusProtocol.getData());
                message.setData(b);
            }
        }else{
            message.what = HanderConstant.SELECT_ERROR;
            b.putString("SELECT_ERROR","服务器返回错误");
            message.setData(b);
        }

    }

    /**
     * Returns the fixed id "startapp"; getCommandClass returns the matching model type.
     */
    @Override
    public String getCommandID() {
        return "startapp";
    }

    @Override
    public Class<ShopsAppBusModel> getCommandClass() {
        return ShopsAppBusModel.class;
    }
	
}
