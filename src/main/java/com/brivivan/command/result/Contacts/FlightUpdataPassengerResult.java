/*
 * Passes the reply to a passenger update to FlightUpdataPassengerActivity through its static
 * gHandler. doCommand takes the protocol object from the model, checks rsp for "succ", and posts
 * one Message. It sends FLIGHT_PASSENAGER_UP with the data under "message",
 * FLIGHT_PASSENAGER_UPERROR with the data under SELECT_ERROR, or SELECT_ERROR with a fixed text
 * when no protocol was parsed.
 */
package com.brivivan.command.result.Contacts;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.FlightUpdataPassengerActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Contact.FlightUpdataPassenagerListProtocol;
import com.brivivan.model.FlightUpdataPassengerModel;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;

public class FlightUpdataPassengerResult implements ICommand{

	@Override
	public void doCommand(Object obj) {
		// This log marker is written once for each reply, before the protocol is read.
		Util.print("***********登机人更新查询**********");
		
		FlightUpdataPassengerModel flightUpdataPassengerModel = (FlightUpdataPassengerModel)obj;
		FlightUpdataPassenagerListProtocol flightUpdataPassenagerListProtocol = flightUpdataPassengerModel.getFlightUpdataPassenagerListProtocol();
		Message msg = new Message();
	    Bundle bundle=new Bundle();
	    if(flightUpdataPassenagerListProtocol !=null){
	    	// Only the exact rsp value "succ" counts as success; any other non-null value takes
	    	// the error branch.
	    	if(flightUpdataPassenagerListProtocol.getRsp().equals("succ")){
	    		msg.what = HanderConstant.FLIGHT_PASSENAGER_UP;
	    		// The success payload goes under "message", the key FlightAddPassengerResult also
	    		// uses.
	    		bundle.putString("message", flightUpdataPassenagerListProtocol.getData());
	    		msg.setData(bundle);
	    		FlightUpdataPassengerActivity.gHandler.sendMessage(msg);
	    	}else{
	    		msg.what = HanderConstant.FLIGHT_PASSENAGER_UPERROR;
	    		// The failure text comes from getData, unlike FlightAddPassengerResult, which uses
	    		// getRes.
	    		bundle.putString("SELECT_ERROR", flightUpdataPassenagerListProtocol.getData());
	    		msg.setData(bundle);
	    		FlightUpdataPassengerActivity.gHandler.sendMessage(msg);
	    	}
	    }else{
	    	// When no reply was parsed, the general SELECT_ERROR code is sent.
	    	msg.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			msg.setData(bundle);
			FlightUpdataPassengerActivity.gHandler.sendMessage(msg);
	    }
	}

	@Override
	public String getCommandID() {
		return UPDATAFLIGHTPASSENGER;
	}

	@Override
	public Class<FlightUpdataPassengerModel> getCommandClass() {
		return FlightUpdataPassengerModel.class;
	}
	/**
	 * The command ID comes from Protocol.contact_updata_getcheck.
	 */
	private static final String UPDATAFLIGHTPASSENGER = Protocol.contact_updata_getcheck;
}
