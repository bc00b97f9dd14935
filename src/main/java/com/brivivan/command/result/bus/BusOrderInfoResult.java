/*
 * Converts a bus order submission reply into a Message for BusOrderInfoConfirm's static handler.
 * It chooses the what code from the message code and sends exactly once after the branch.
 */
package com.brivivan.command.result.bus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.BusOrderInfoConfirm;
import com.brivivan.command.ICommand;
import com.brivivan.model.bus.BusOrderInfoModel;
import com.brivivan.model.bus.BusOrderInfoProtocol;

public class BusOrderInfoResult implements ICommand {

	@Override
	public void doCommand(Object result) {
		BusOrderInfoModel busOrderInfoModel=(BusOrderInfoModel)result;
		// The protocol is used without a null check, so the model must carry one.
		BusOrderInfoProtocol busOrderInfoProtocol=busOrderInfoModel.getBusOrderInfoProtocol();
		Message msg=Message.obtain();
		Bundle bundle=new Bundle();
		// Comparing from the literal side means a null message code goes to the error branch
		// instead of throwing.
		if("0000".equals(busOrderInfoProtocol.getMesgcode())){
			msg.what=HanderConstant.BUS_ORDER_SUBMIT;
			bundle.putString("jsonOfdata", busOrderInfoProtocol.getData());
			msg.setData(bundle);
		
		}else{
			msg.what=HanderConstant.BUS_ORDER_SUBMIT_ERROR;
			// Both branches use the key "jsonOfdata", but on error it holds the message text
			// rather than JSON.
			bundle.putString("jsonOfdata", busOrderInfoProtocol.getMesg());
			msg.setData(bundle);
		}
		BusOrderInfoConfirm.handler.sendMessage(msg);
	}

	@Override
	public String getCommandID() {
		return "BusOrderInfoConfirm";
	}

	@Override
	public Class getCommandClass() {
		return BusOrderInfoModel.class;
	}

}
