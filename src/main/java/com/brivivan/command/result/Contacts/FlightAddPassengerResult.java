/*
 * Passes the reply to an add-passenger request to FlightAddPassengerActivity through its static
 * gHandler. doCommand takes the protocol object from the model and checks rsp for "succ". It then
 * posts one Message: FLIGHT_PASSENAGER_UPDATA with the data under "message",
 * FLIGHT_PASSENAGER_UPDATA_ERROR with the res text under SELECT_ERROR, or SELECT_ERROR with a
 * fixed text when no protocol was parsed.
 */
package com.brivivan.command.result.Contacts;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.FlightAddPassengerActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Contact.FlightAddPassenagerListProtocol;
import com.brivivan.model.FlightAddPassengerModel;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;

public class FlightAddPassengerResult implements ICommand{

	@Override
	public void doCommand(Object obj) {
		// This log marker appears once for each reply handled, before any check.
		Util.print("***********登机人添加查询**********");
		
		FlightAddPassengerModel flightAddPassengerModel = (FlightAddPassengerModel)obj;
		FlightAddPassenagerListProtocol flightAddPassenagerListProtocol = flightAddPassengerModel.getFlightAddPassenagerListProtocol();
		Message msg = new Message();
	    Bundle bundle=new Bundle();
	    if(flightAddPassenagerListProtocol !=null){
	    	// Only the exact value "succ" counts as success, so a null or different rsp goes to
	    	// the error branch or throws.
	    	if(flightAddPassenagerListProtocol.getRsp().equals("succ")){
	    		msg.what = HanderConstant.FLIGHT_PASSENAGER_UPDATA;
	    		// Unlike the delete results, the success data goes under "message" rather than
	    		// "jsonList".
	    		bundle.putString("message", flightAddPassenagerListProtocol.getData());
	    		msg.setData(bundle);
	    		FlightAddPassengerActivity.gHandler.sendMessage(msg);
	    	}else{
	    		msg.what = HanderConstant.FLIGHT_PASSENAGER_UPDATA_ERROR;
	    		// The failure text comes from getRes.
	    		bundle.putString("SELECT_ERROR", flightAddPassenagerListProtocol.getRes());
	    		msg.setData(bundle);
	    		FlightAddPassengerActivity.gHandler.sendMessage(msg);
	    	}
	    }else{
	    	// A missing reply uses the general SELECT_ERROR code.
	    	msg.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			msg.setData(bundle);
			FlightAddPassengerActivity.gHandler.sendMessage(msg);
	    }
		
	}

	@Override
	public String getCommandID() {
		return ADDFLIGHTPASSENGER;
	}

	@Override
	public Class<FlightAddPassengerModel> getCommandClass() {
		return FlightAddPassengerModel.class;
	}
	/**
	 * The command ID comes from Protocol.contact_insert_getcheck.
	 */
	private static final String ADDFLIGHTPASSENGER = Protocol.contact_insert_getcheck;
}
