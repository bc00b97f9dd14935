/*
 * Passes an electricity order query reply to MyBaseOrderActivity's static Handler. The reply is
 * sent as a message code plus one Bundle string. Success, a non-"succ" reply and a missing
 * protocol each map to a distinct code.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MyBaseOrderActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.ElectricityrOrderModel;
import com.brivivan.model.ShopBus.ElectricityOrderProtocol;
import com.brivivan.sandlife.util.Util;

public class ElectricityOrderResult implements ICommand {
	
	public ElectricityOrderResult(){}
	/**
	 * 电费查询订单返回处理
	 */
	public void doCommand(Object model){
		// The caller must pass an ElectricityrOrderModel, the class getCommandClass reports,
		// otherwise this cast throws.
		ElectricityrOrderModel electricityModel = (ElectricityrOrderModel)model;
		ElectricityOrderProtocol electricityOrder = electricityModel.getElectricityOrderProtocol();
		Util.print("****电费查询订单接口**************");
		Message msg = new Message();
		Bundle bundle = new Bundle();
		// On "succ" the raw data string goes under "json". Any other rsp sends getRes under
		// "SELECT_ERROR". With no protocol, a fixed text goes under "SELECT" with SELECT_ERROR as
		// the code.
		if(electricityOrder != null){
			if(electricityOrder.getRsp().equals("succ")){
				msg.what = HanderConstant.ELECTRICITY_ORDER;
				bundle.putString("json", electricityOrder.getData());
				msg.setData(bundle);
				MyBaseOrderActivity.Handler.sendMessage(msg);
			}else{
				msg.what = HanderConstant.ELECTRICITY_ORDER_ERROR;
				bundle.putString("SELECT_ERROR", electricityOrder.getRes());
				msg.setData(bundle);
				MyBaseOrderActivity.Handler.sendMessage(msg);
			}
		}else {
			msg.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT", "服务器返回错误");
			msg.setData(bundle);
			MyBaseOrderActivity.Handler.sendMessage(msg);
		}
	}

	public String getCommandID() {
		return "electricity";
	}

	public Class<ElectricityrOrderModel> getCommandClass() {
		return ElectricityrOrderModel.class;
	}
}
