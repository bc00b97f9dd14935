/*
 * Delivers the unpaid order list reply to MyNoPayOrderActivity's Handler. doCommand unwraps the
 * protocol and picks MY_NO_PAY_ORDER, MY_NO_PAY_ORDER_ERROR or SELECT_ERROR. It posts one Bundle
 * string, data under "json" or error text under "SELECT_ERROR".
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MyNoPayOrderActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.MyNoPayOrderModel;
import com.brivivan.model.ShopBus.MyNoPayOrderProtocol;

public class MyNoPayOrderListResult implements ICommand {
	
	public MyNoPayOrderListResult(){
	}
	
	public void doCommand(Object model){
		// The argument must be a MyNoPayOrderModel, matching getCommandClass, or this cast throws
		// ClassCastException.
		MyNoPayOrderModel myNoPayOrder = (MyNoPayOrderModel)model;
		MyNoPayOrderProtocol myNoPayOrderProtocol = myNoPayOrder.getMyNoPayOrderProtocol();
		Message msg = new Message();
		Bundle bundle = new Bundle();
    	if(myNoPayOrderProtocol != null){
    		// The detail command shares this handler, so MY_NO_PAY_ORDER is what marks the list
    		// reply.
    		if(myNoPayOrderProtocol.getRsp().equals("succ")){
    			msg.what = HanderConstant.MY_NO_PAY_ORDER;
    			bundle.putString("json",myNoPayOrderProtocol.getData());
                msg.setData(bundle);
                MyNoPayOrderActivity.Handler.sendMessage(msg);
    		}else{
    			msg.what = HanderConstant.MY_NO_PAY_ORDER_ERROR;
    			bundle.putString("SELECT_ERROR", myNoPayOrderProtocol.getRes());
    			msg.setData(bundle);	
    			MyNoPayOrderActivity.Handler.sendMessage(msg);
    		}
    	}else {
			msg.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			msg.setData(bundle);
			MyNoPayOrderActivity.Handler.sendMessage(msg);
		}
	}

	public String getCommandID() {
		return "no_pay_order";
	}


	@Override
	public Class<MyNoPayOrderModel> getCommandClass() {
		return MyNoPayOrderModel.class;
	}

}
