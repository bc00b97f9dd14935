/*
 * Sends the result of a seller order request to OrderSellerShipAcitivity through its static field
 * gHandler. doCommand branches three ways. A "succ" rsp posts SHOP_BUS_ORDER with the data under
 * "jsonList". Another rsp posts SHOP_BUS_ORDER_ERROR with getRes() under "SELECT_ERROR". A null
 * protocol posts SELECT_ERROR with a fixed text under "SELECT_ERROR".
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.OrderSellerShipAcitivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.ShopBus.ShopbusorderProtocol;
import com.brivivan.model.ShopsBusOrderModel;

public class ShopsBusOrderResult implements ICommand {
	@Override
	public void doCommand(Object msg) {
		// The cast requires a ShopsBusOrderModel, and a null msg fails on the getter.
		ShopsBusOrderModel shopsbusordermodel=(ShopsBusOrderModel)msg;
		ShopbusorderProtocol shopbusorderProtocol =  shopsbusordermodel.getShopbusorderProtocol();
		Message message = new Message();
		Bundle b = new Bundle();
				
		if(shopbusorderProtocol != null){
			if(shopbusorderProtocol.getRsp().equals("succ")){
				message.what = HanderConstant.SHOP_BUS_ORDER;
				b.putString("jsonList",shopbusorderProtocol.getData());
				message.setData(b);
				// gHandler is a static field, so the message reaches whichever handler that field
				// holds when this runs.
				OrderSellerShipAcitivity.gHandler.sendMessage(message);
			}else{
				message.what= HanderConstant.SHOP_BUS_ORDER_ERROR;
				b.putString("SELECT_ERROR",shopbusorderProtocol.getRes());
				message.setData(b);
				OrderSellerShipAcitivity.gHandler.sendMessage(message);
			}
		}else{
			message.what = HanderConstant.SELECT_ERROR;
			b.putString("SELECT_ERROR","服务器返回错误");
			message.setData(b);
			OrderSellerShipAcitivity.gHandler.sendMessage(message);
		}

	}

	/**
	 * Returns the model class that doCommand casts its argument to.
	 */
	@Override
	public Class<ShopsBusOrderModel> getCommandClass() {
		return ShopsBusOrderModel.class;
	}

	@Override
	public String getCommandID() {
		return "orderseller";
	}

}
