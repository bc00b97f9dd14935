/*
 * Sends a passenger query reply to FlightPassagerActivity through its static Handler field.
 * doCommand takes the protocol object from the model, prints it, and posts one Message. It sends
 * FLIGHT_PASSENAGER with the data under "json" on "succ", FLIGHT_PASSENAGER_ERROR with the data
 * under SELECT_ERROR on a reported failure, or SELECT_ERROR when no reply exists.
 * DetelePassengerResult posts to the same Handler with its own what codes.
 */
package com.brivivan.command.result.Contacts;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.FlightPassagerActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Contact.FlightSearchPassenagerListProtocol;
import com.brivivan.model.FlightPassengerModel;
import com.brivivan.sandlife.util.Util;

public class FlightPassengerResult implements ICommand{

	@Override
	public void doCommand(Object obj) {
		Util.print("***********登机人查询**********");
		
		FlightPassengerModel flightPassengerModel = (FlightPassengerModel)obj;
		FlightSearchPassenagerListProtocol flightSearchPassenagerListProtocol = flightPassengerModel.getFlightSearchPassenagerListProtocol();
		Message msg = new Message();
	    Bundle bundle=new Bundle();
	    // The protocol is printed before the null check, so a missing reply prints as "null".
	    System.out.println(flightSearchPassenagerListProtocol);
	    if(flightSearchPassenagerListProtocol !=null){
	    	// Only the exact rsp value "succ" counts as success.
	    	if(flightSearchPassenagerListProtocol.getRsp().equals("succ")){
	    		msg.what = HanderConstant.FLIGHT_PASSENAGER;
	    		// The success data goes under "json", not "message".
	    		bundle.putString("json", flightSearchPassenagerListProtocol.getData());
	    		msg.setData(bundle);
	    		FlightPassagerActivity.Handler.sendMessage(msg);
	    	}else{
	    		msg.what = HanderConstant.FLIGHT_PASSENAGER_ERROR;
	    		// On failure the error text comes from getData, not from getRes.
	    		bundle.putString("SELECT_ERROR", flightSearchPassenagerListProtocol.getData());
	    		msg.setData(bundle);
	    		FlightPassagerActivity.Handler.sendMessage(msg);
	    	}
	    }else{
	    	// A missing reply sends SELECT_ERROR with a fixed message.
	    	msg.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			msg.setData(bundle);
			FlightPassagerActivity.Handler.sendMessage(msg);
	    }
	}

	@Override
	public String getCommandID() {
		return FlightPassager;
	}

	@Override
	public Class<FlightPassengerModel> getCommandClass() {
		return FlightPassengerModel.class;
	}
	/**
	 * The command ID is the literal "FlightPassager".
	 */
	private static final String FlightPassager = "FlightPassager";

}
