/*
 * Turns a parsed bus-ticket order reply into one Handler message for MyBusTicketOrderActivity.
 * doCommand takes the protocol object out of the model and picks a message code based on two
 * things: whether that object exists, and whether its rsp equals "succ". It then posts one string
 * in a Bundle. The ID and class methods tell the ICommand side which reply and model type this
 * handles.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MyBusTicketOrderActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.BusTicketOrderModel;
import com.brivivan.model.ShopBus.BusTicketOrderProtocol;
import com.brivivan.sandlife.util.Util;

public class BusTicketOrderResult implements ICommand {
	
	public BusTicketOrderResult() {
	}

	public void doCommand(Object model){
		// The argument must be the BusTicketOrderModel named by getCommandClass, or this cast
		// throws ClassCastException.
		BusTicketOrderModel busTicket = (BusTicketOrderModel)model;
		BusTicketOrderProtocol busOrder = busTicket.getBusTicketOrderProtocol();
		Util.print("****汽车票查询订单接口**************");
		// A new Message is built on each call because a message passed to sendMessage belongs to
		// the queue until it is delivered.
		Message msg = new Message();
		Bundle bundle = new Bundle();
		if(busOrder != null){
			if(busOrder.getRsp().equals("succ")){
				msg.what = HanderConstant.BUS_TICKET_ORDER;
				bundle.putString("json", busOrder.getData());
				msg.setData(bundle);
				MyBusTicketOrderActivity.Handler.sendMessage(msg);
			}else{
				msg.what = HanderConstant.BUS_TICKET_ORDER_ERROR;
				bundle.putString("SELECT_ERROR", busOrder.getRes());
				msg.setData(bundle);
				MyBusTicketOrderActivity.Handler.sendMessage(msg);
			}
		}else {
			msg.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT", "服务器返回错误");
			msg.setData(bundle);
			MyBusTicketOrderActivity.Handler.sendMessage(msg);
		}
	}
	
	public String getCommandID() {
		return "bus";
	}

	public Class<BusTicketOrderModel> getCommandClass() {
		return BusTicketOrderModel.class;
	}

}
