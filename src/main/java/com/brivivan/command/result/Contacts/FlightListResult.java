/*
 * Delivers a flight contacts reply to FlightAddContactsActivity through its static gHandler.
 * doCommand reads the protocol object from the model and posts one Message. It sends
 * FLIGHT_CONTACT with the data under "message" on "succ", or FLIGHT_CONTACT_ERROR with the res
 * text on a reported failure. When no protocol was parsed it sends CONTANCT_TERRROR, the same code
 * ContanctsListResult uses in that case.
 */
package com.brivivan.command.result.Contacts;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.FlightAddContactsActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Contact.FlightContactsListProtocol;
import com.brivivan.model.FlightContactsModel;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;

public class FlightListResult implements ICommand{

	@Override
	public void doCommand(Object obj) {
		Util.print("***********飞机联系人**********");
		
		FlightContactsModel flightContactsModel = (FlightContactsModel)obj;
		FlightContactsListProtocol flightContactsListProtocol = flightContactsModel.getFlightContactsListProtocol();
		Message msg = new Message();
	    Bundle bundle=new Bundle();
	    if(flightContactsListProtocol !=null){
	    	// Success is the exact rsp value "succ".
	    	if(flightContactsListProtocol.getRsp().equals("succ")){
	    		msg.what = HanderConstant.FLIGHT_CONTACT;
	    		// The reply data is stored under "message".
	    		bundle.putString("message", flightContactsListProtocol.getData());
	    		msg.setData(bundle);
	    		FlightAddContactsActivity.gHandler.sendMessage(msg);
	    	}else{
	    		msg.what = HanderConstant.FLIGHT_CONTACT_ERROR;
	    		// The failure text is taken from getRes.
	    		bundle.putString("SELECT_ERROR", flightContactsListProtocol.getRes());
	    		msg.setData(bundle);
	    		FlightAddContactsActivity.gHandler.sendMessage(msg);
	    	}
	    }else{
	    	// A missing reply gets CONTANCT_TERRROR rather than SELECT_ERROR, so the receiving
	    	// handler has to treat that code as the no-reply case.
	    	msg.what = HanderConstant.CONTANCT_TERRROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			msg.setData(bundle);
			FlightAddContactsActivity.gHandler.sendMessage(msg);
	    }
        
	}

	@Override
	public String getCommandID() {
		return ADDPASSENGER;
	}

	@Override
	public Class<FlightContactsModel> getCommandClass() {
		return FlightContactsModel.class;
	}
	/**
	 * The command ID comes from Protocol.contact_insert.
	 */
	private static final String ADDPASSENGER = Protocol.contact_insert;

}
