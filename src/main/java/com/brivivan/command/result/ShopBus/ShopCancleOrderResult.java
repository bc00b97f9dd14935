/*
 * Passes the result of a shop order cancellation to MyShopOrderItemActivity's static Handler.
 * doCommand casts the argument to ShopCancleOrderModel and takes its cancel protocol. It sends
 * SHOP_CANCLE_SERARCH with the data under "json" when rsp is "succ". For any other rsp it sends
 * SHOP_CANCLE_SERARCH_ERROR with getRes() under "SELECT_ERROR". If there is no protocol at all, it
 * sends SELECT_ERROR with a fixed text under "SELECT".
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MyShopOrderItemActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.ShopBus.MobileCancleOrderProtocol;
import com.brivivan.model.ShopCancleOrderModel;

public class ShopCancleOrderResult implements ICommand{

    public ShopCancleOrderResult(){}

    public void doCommand(Object obj){
        // The cast fails with ClassCastException if the argument is not a ShopCancleOrderModel.
        ShopCancleOrderModel shopcancleordermodel = (ShopCancleOrderModel)obj;
        MobileCancleOrderProtocol mobilecancleorderprotocol = shopcancleordermodel.getMobileCancleOrderProtocol();
        android.os.Message message = new Message();
        Bundle bundle = new Bundle();
        if(mobilecancleorderprotocol != null){
            if(mobilecancleorderprotocol.getRsp().equals("succ")){

                message.what =HanderConstant.SHOP_CANCLE_SERARCH;
                bundle.putString("json",mobilecancleorderprotocol.getData());
                message.setData(bundle);
                // This handler also receives the pay-order messages from ShopsBusOrderPayResult,
                // so the what codes keep the two kinds apart.
                MyShopOrderItemActivity.Handler.sendMessage(message);
            }else{
                message.what =HanderConstant.SHOP_CANCLE_SERARCH_ERROR;
                bundle.putString("SELECT_ERROR", mobilecancleorderprotocol.getRes());
                message.setData(bundle);
                MyShopOrderItemActivity.Handler.sendMessage(message);
            }
        }else{
            message.what = HanderConstant.SELECT_ERROR;
            // The key here is "SELECT", so a handler reading only "SELECT_ERROR" would get null
            // for this case.
            bundle.putString("SELECT","服务器返回错误");
            message.setData(bundle);
            MyShopOrderItemActivity.Handler.sendMessage(message);
        }
    }

    public Class<ShopCancleOrderModel> getCommandClass(){
        return ShopCancleOrderModel.class;
    }

    /**
     * Returns the fixed id "CancleOrder", spelled exactly as written.
     */
    public String getCommandID(){
        return "CancleOrder";
    }
}
