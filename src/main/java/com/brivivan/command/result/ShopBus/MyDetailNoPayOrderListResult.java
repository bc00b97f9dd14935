/*
 * Sends the detail reply for unpaid orders to MyNoPayOrderActivity's Handler. doCommand takes the
 * protocol from the model and posts one message. It is MY_DETAIL_NO_PAY with data under "json",
 * MY_DETAIL_NO_PAY_ERROR with getRes under "SELECT_ERROR", or SELECT_ERROR with a fixed text when
 * no protocol exists.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MyNoPayOrderActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.MyDetailNoPayOrderModel;
import com.brivivan.model.ShopBus.DetailNoPayOrderProtocol;

public class MyDetailNoPayOrderListResult implements ICommand {

	public MyDetailNoPayOrderListResult(){
	}
	
	public void doCommand(Object model){
		// Only a MyDetailNoPayOrderModel, the class getCommandClass returns, passes this cast.
		MyDetailNoPayOrderModel myDetailNoPayOrderModel = (MyDetailNoPayOrderModel)model;
		DetailNoPayOrderProtocol detailNoPayOrderProtocol = myDetailNoPayOrderModel.getDetailNoPayOrderProtocol();
		Message msg = new Message();
		Bundle bundle = new Bundle();
    	if(detailNoPayOrderProtocol != null){
    		if(detailNoPayOrderProtocol.getRsp().equals("succ")){
    			// MyNoPayOrderListResult posts to this same handler with the same "json" key, so
    			// msg.what alone tells a detail reply from a list reply.
    			msg.what = HanderConstant.MY_DETAIL_NO_PAY;
    			bundle.putString("json",detailNoPayOrderProtocol.getData());
                msg.setData(bundle);
                MyNoPayOrderActivity.Handler.sendMessage(msg);
    		}else{
    			msg.what = HanderConstant.MY_DETAIL_NO_PAY_ERROR;
    			bundle.putString("SELECT_ERROR", detailNoPayOrderProtocol.getRes());
    			msg.setData(bundle);	
    			MyNoPayOrderActivity.Handler.sendMessage(msg);
    		}
    	}else {
			msg.what = HanderConstant.SELECT_ERROR;
			// Unlike the order query commands for MyBaseOrderActivity, the fixed text here is
			// keyed "SELECT_ERROR".
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			msg.setData(bundle);
			MyNoPayOrderActivity.Handler.sendMessage(msg);
		}
	}
	public String getCommandID() {
		return "DetailNoPay";
	}
	
	@Override
	public Class<MyDetailNoPayOrderModel> getCommandClass() {
		return MyDetailNoPayOrderModel.class;
	}

}
