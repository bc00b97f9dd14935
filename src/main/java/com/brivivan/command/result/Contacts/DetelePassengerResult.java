/*
 * Reports the result of removing a passenger to FlightPassagerActivity through its static Handler
 * field. doCommand reads the protocol object from the model and posts one Message: DEL_PASSENGER
 * with the data on "succ", DEL_PASSENGER_ERROR with the res text otherwise, or SELECT_ERROR when
 * no reply exists. FlightPassengerResult posts to the same Handler, so the two are told apart only
 * by their what codes.
 */
package com.brivivan.command.result.Contacts;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.FlightPassagerActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.DeletePassengerModel;
import com.brivivan.model.FlightContact.FlightDelProtocol;
import com.brivivan.sandlife.util.Util;

public class DetelePassengerResult implements ICommand{

	@Override
	public void doCommand(Object obj) {
		Util.print("***********DetelePassengerResult**********");
		
		DeletePassengerModel deletePassengerModel = (DeletePassengerModel)obj;
		FlightDelProtocol flightDelProtocol=deletePassengerModel.getFlightDelProtocol();
		Message msg = new Message();
	    Bundle bundle=new Bundle();
	    if(flightDelProtocol !=null){
	    	// Only the exact rsp value "succ" counts as success.
	    	if(flightDelProtocol.getRsp().equals("succ")){
	    		msg.what = HanderConstant.DEL_PASSENGER;
	    		// The reply data goes under "jsonList".
	    		bundle.putString("jsonList", flightDelProtocol.getData());
	    		msg.setData(bundle);
	    		FlightPassagerActivity.Handler.sendMessage(msg);
	    	}else{
	    		msg.what = HanderConstant.DEL_PASSENGER_ERROR;
	    		// The failure text is taken from getRes, not from getData.
	    		bundle.putString("SELECT_ERROR", flightDelProtocol.getRes());
	    		msg.setData(bundle);
	    		FlightPassagerActivity.Handler.sendMessage(msg);
	    	}
	    }else{
	    	// A missing reply falls back to the shared SELECT_ERROR code and a fixed message.
	    	msg.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			msg.setData(bundle);
			FlightPassagerActivity.Handler.sendMessage(msg);
	    }
	}

	@Override
	public String getCommandID() {
		return _DETEFLIGHTCNTACTSLIST;
	}

	@Override
	public Class<DeletePassengerModel> getCommandClass() {
		return DeletePassengerModel.class;
	}
	/**
	 * The command ID is the literal "passger".
	 */
	static final String _DETEFLIGHTCNTACTSLIST="passger";
}
