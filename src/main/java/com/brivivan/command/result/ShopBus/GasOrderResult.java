/*
 * Forwards a gas fee order query reply to MyBaseOrderActivity's Handler. Each call builds one
 * message coded GAS_ORDER, GAS_ORDER_ERROR or SELECT_ERROR, with one Bundle string.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MyBaseOrderActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.GasOrderModel;
import com.brivivan.model.ShopBus.GasOrderProtocol;
import com.brivivan.sandlife.util.Util;

public class GasOrderResult implements ICommand {

	@Override
	public void doCommand(Object model) {
		// Only a GasOrderModel, the class getCommandClass returns, gets past this cast.
		GasOrderModel gasModel = (GasOrderModel)model;
		GasOrderProtocol gasOrder = gasModel.getGasOrderProtocol();
		Util.print("****煤气费查询订单接口**************");
		Message msg = new Message();
		Bundle bundle = new Bundle();
		if(gasOrder != null){
			// The rsp must equal "succ" exactly. Any other value, including different letter case,
			// takes the error branch and sends getRes under "SELECT_ERROR".
			if(gasOrder.getRsp().equals("succ")){
				msg.what = HanderConstant.GAS_ORDER;
				bundle.putString("json", gasOrder.getData());
				msg.setData(bundle);
				MyBaseOrderActivity.Handler.sendMessage(msg);
			}else{
				msg.what = HanderConstant.GAS_ORDER_ERROR;
				bundle.putString("SELECT_ERROR", gasOrder.getRes());
				msg.setData(bundle);
				MyBaseOrderActivity.Handler.sendMessage(msg);
			}
		}else {
			msg.what = HanderConstant.SELECT_ERROR;
			// Null protocol: the code is SELECT_ERROR, and the fixed text uses key "SELECT".
			bundle.putString("SELECT", "服务器返回错误");
			msg.setData(bundle);
			MyBaseOrderActivity.Handler.sendMessage(msg);
		}
		
	}

	@Override
	public String getCommandID() {
		return "gas";
	}

	@Override
	public Class<GasOrderModel> getCommandClass() {
		return GasOrderModel.class;
	}
}
