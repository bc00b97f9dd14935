/*
 * Delivers a second passenger query reply to FlightOrderActivity through its static Handler field,
 * the same Handler DetelePassengerOrderResult posts to. doCommand reads the protocol object from
 * the model and posts one Message. It sends FLIGHT_PASSENAGER_TW on "succ",
 * FLIGHT_PASSENAGER_TW_ERROR on a reported failure, or SELECT_ERROR when no reply was parsed.
 */
package com.brivivan.command.result.Contacts;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.FlightOrderActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Contact.FlightTwPassenagerListProtocol;
import com.brivivan.model.FlightTwPassengerModel;
import com.brivivan.sandlife.util.Util;

public class FlightTwPassengerResult implements ICommand{

	@Override
	public void doCommand(Object obj) {
		Util.print("***********登机人第二次查询**********");
		
		FlightTwPassengerModel flightTwPassengerModel = (FlightTwPassengerModel)obj;
		
		FlightTwPassenagerListProtocol flightTwPassenagerListProtocol = flightTwPassengerModel.getFlightTwPassenagerListProtocol();
		Message msg = new Message();
	    Bundle bundle=new Bundle();
	    if(flightTwPassenagerListProtocol !=null){
	    	// Only the exact rsp value "succ" counts as success.
	    	if(flightTwPassenagerListProtocol.getRsp().equals("succ")){
	    		msg.what = HanderConstant.FLIGHT_PASSENAGER_TW;
	    		// The success Message carries two values: the data under "json" and the res text
	    		// under "message". It is the only result here that sends both.
	    		bundle.putString("json", flightTwPassenagerListProtocol.getData());
	    		bundle.putString("message", flightTwPassenagerListProtocol.getRes());
	    		msg.setData(bundle);
	    		FlightOrderActivity.Handler.sendMessage(msg);
	    	}else{
	    		msg.what = HanderConstant.FLIGHT_PASSENAGER_TW_ERROR;
	    		// On failure the data string, not res, becomes the error text.
	    		bundle.putString("SELECT_ERROR", flightTwPassenagerListProtocol.getData());
	    		msg.setData(bundle);
	    		FlightOrderActivity.Handler.sendMessage(msg);
	    	}
	    }else{
	    	// A missing reply falls back to SELECT_ERROR and a fixed message.
	    	msg.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			msg.setData(bundle);
			FlightOrderActivity.Handler.sendMessage(msg);
	    }
	}

	@Override
	public String getCommandID() {
		return TWPASSENGER;
	}

	@Override
	public Class<FlightTwPassengerModel> getCommandClass() {
		return FlightTwPassengerModel.class;
	}
	/**
	 * The command ID is the literal "FlightOrder".
	 */
	private static final String TWPASSENGER = "FlightOrder";

}
