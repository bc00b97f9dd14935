/*
 * Handles the reply to a barcode bill registration and reports the outcome to BillDetailsActivity
 * through its static bHandler. doCommand logs a marker and takes the protocol object from the
 * model. Each branch then posts exactly one Message: BUSY_REGISTER on success, or SELECT_ERROR
 * with an error text otherwise.
 */
package com.brivivan.command.result.Barcode;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.BillDetailsActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Barcode.BillRegisterProtocol;
import com.brivivan.model.BillRegisterModel;
import com.brivivan.sandlife.util.Util;

public class BillRegisterResult implements ICommand {

	@Override
	public void doCommand(Object obj) {
		Util.print("--------条码业务注册返回-----------");
		BillRegisterModel billRegisterModel=(BillRegisterModel) obj;
		BillRegisterProtocol billRegisterProtocol=billRegisterModel.getBillRegisterProtocol();
		 Message msg = new Message();
	     Bundle bundle=new Bundle();
	     if(billRegisterProtocol !=null){
	    	 // Success is the exact response code "0000". The success Message carries an empty
	    	 // Bundle, so the receiver gets only the what code.
	    	 if(billRegisterProtocol.getResponseCode().equals("0000")){
	    		 msg.what=HanderConstant.BUSY_REGISTER;
					msg.setData(bundle);
					BillDetailsActivity.bHandler.sendMessage(msg);
	    	 }else{
	    		 msg.what=HanderConstant.SELECT_ERROR;
					// The error text the screen receives is the server's message, read with
					// getRspMsg.
					bundle.putString("SELECT_ERROR",billRegisterProtocol.getRspMsg());
					msg.setData(bundle);
					BillDetailsActivity.bHandler.sendMessage(msg);
	    	 }
	     }else {
				// When no protocol was parsed, a fixed error string is sent in place of a server
				// message.
				msg.what = HanderConstant.SELECT_ERROR;
				bundle.putString("SELECT_ERROR", "服务器返回错误");
				msg.setData(bundle);
				BillDetailsActivity.bHandler.sendMessage(msg);
			}
	}

	@Override
	public String getCommandID() {
		return BillRegister;
	}

	@Override
	public Class<BillRegisterModel> getCommandClass() {
		return BillRegisterModel.class;
	}
	/**
	 * This command ID is a literal string, not a Protocol constant.
	 */
	static final String BillRegister ="BillDetailsActivity";
}
