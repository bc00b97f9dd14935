/*
 * Routes the reply to a shop order payment request to MyShopOrderItemActivity's static Handler. A
 * "succ" rsp sends SHOP_BUS_PAY_ORDER with the data under "jsonList". Another rsp sends
 * SHOP_BUS_PAY_ORDER_ERROR with the data payload under "SELECT_ERROR". A null protocol sends
 * SELECT_ERROR with a fixed text under the same key.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MyShopOrderItemActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.ShopBus.ShopBusOrderPayProtocol;
import com.brivivan.model.ShopsBusOrderPayModel;

public class ShopsBusOrderPayResult implements ICommand {
	@Override
	public void doCommand(Object msg) {
		ShopsBusOrderPayModel shopsbusorderPaymodel=(ShopsBusOrderPayModel)msg;
		ShopBusOrderPayProtocol shopbusorderProtocol =  shopsbusorderPaymodel.getShopBusOrderPayProtocol();
		Message message = new Message();
		Bundle b = new Bundle();
				
		if(shopbusorderProtocol != null){
			// Only the exact string "succ" is treated as a successful payment reply.
			if(shopbusorderProtocol.getRsp().equals("succ")){
				message.what = HanderConstant.SHOP_BUS_PAY_ORDER;
				b.putString("jsonList",shopbusorderProtocol.getData());
				message.setData(b);
				MyShopOrderItemActivity.Handler.sendMessage(message);
			}else{
				message.what= HanderConstant.SHOP_BUS_PAY_ORDER_ERROR;
				// The error case stores getData() rather than getRes(), so the message text comes
				// from the data field.
				b.putString("SELECT_ERROR",shopbusorderProtocol.getData());
				message.setData(b);
				MyShopOrderItemActivity.Handler.sendMessage(message);
			}
		}else{
			message.what = HanderConstant.SELECT_ERROR;
			b.putString("SELECT_ERROR","服务器返回错误");
			message.setData(b);
			MyShopOrderItemActivity.Handler.sendMessage(message);
		}
					
	}

	@Override
	public String getCommandID() {
		// Returns the fixed id "myshop".
		return "myshop";
	}

	@Override
	public Class<ShopsBusOrderPayModel> getCommandClass() {
		return ShopsBusOrderPayModel.class;
	}
	
}
