/*
 * Reports the result of deleting a passenger to FlightOrderActivity through its static Handler
 * field. doCommand takes the protocol object from the model and posts one Message. It sends
 * DELETE_PASSENGER with the data on "succ", DELETE_PASSENGER_ERROR with the res text on a reported
 * failure, or SELECT_ERROR when no reply was parsed. DetelePassengerResult handles a similar reply
 * but uses the DEL_PASSENGER codes and targets FlightPassagerActivity.
 */
package com.brivivan.command.result.Contacts;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.FlightOrderActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.DeletePassengeOrderModel;
import com.brivivan.model.FlightContact.FlightPassengerDelProtocol;
import com.brivivan.sandlife.util.Util;

public class DetelePassengerOrderResult implements ICommand{

	@Override
	public void doCommand(Object obj) {
		Util.print("***********DetelePassengerOrderResult**********");
		
		// The argument must be a DeletePassengeOrderModel, as getCommandClass declares; otherwise
		// the cast throws.
		DeletePassengeOrderModel deletePassengerModel = (DeletePassengeOrderModel)obj;
		FlightPassengerDelProtocol flightPassengerDelProtocol=deletePassengerModel.getFlightPassengerDelProtocol();
		Message msg = new Message();
	    Bundle bundle=new Bundle();
	    if(flightPassengerDelProtocol !=null){
	    	if(flightPassengerDelProtocol.getRsp().equals("succ")){
	    		msg.what = HanderConstant.DELETE_PASSENGER;
	    		// On success the reply data goes under "jsonList".
	    		bundle.putString("jsonList", flightPassengerDelProtocol.getData());
	    		msg.setData(bundle);
	    		FlightOrderActivity.Handler.sendMessage(msg);
	    	}else{
	    		msg.what = HanderConstant.DELETE_PASSENGER_ERROR;
	    		// The failure text comes from getRes.
	    		bundle.putString("SELECT_ERROR", flightPassengerDelProtocol.getRes());
	    		msg.setData(bundle);
	    		FlightOrderActivity.Handler.sendMessage(msg);
	    	}
	    }else{
	    	// When no protocol was parsed, the general SELECT_ERROR code is sent with a fixed
	    	// text.
	    	msg.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			msg.setData(bundle);
			FlightOrderActivity.Handler.sendMessage(msg);
	    }
		
	
	}
	@Override
	public String getCommandID() {
		return _DETEFLIGHTCNTACTSORDERLIST;
	}

	@Override
	public Class<DeletePassengeOrderModel> getCommandClass() {
		return DeletePassengeOrderModel.class;
	}
	/**
	 * The literal ID "order" sets this command apart from DetelePassengerResult, whose ID is
	 * "passger".
	 */
	static final String _DETEFLIGHTCNTACTSORDERLIST="order";
}
