/*
 * Posts a mobile top-up order search reply to MyBaseOrderActivity's Handler. doCommand unwraps the
 * protocol and chooses MOBILE_ORDER_SERARCH, its error code or SELECT_ERROR. It then posts one
 * Bundle string, "json" for data and "SELECT_ERROR" otherwise.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MyBaseOrderActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.MobileOrderModel;
import com.brivivan.model.ShopBus.MobileOrderProtocol;

public class MobiePhoneOrderResult implements ICommand{

	public MobiePhoneOrderResult(){ 
	} 
	
	public void doCommand(Object model) {
		// The model must be a MobileOrderModel, as getCommandClass reports, or this throws
		// ClassCastException.
		MobileOrderModel mobileModel = (MobileOrderModel)model;
		MobileOrderProtocol mobileOrder = mobileModel.getMobileOrderProtocol();
		Message msg = new Message();
		Bundle bundle = new Bundle();
		if(mobileOrder != null){
			if(mobileOrder.getRsp().equals("succ")){
				msg.what = HanderConstant.MOBILE_ORDER_SERARCH;
				bundle.putString("json", mobileOrder.getData());
				msg.setData(bundle);
				MyBaseOrderActivity.Handler.sendMessage(msg);
			}else{
				msg.what = HanderConstant.MOBILE_ORDER_SERARCH_ERROR;
				bundle.putString("SELECT_ERROR", mobileOrder.getRes());
				msg.setData(bundle);
				MyBaseOrderActivity.Handler.sendMessage(msg);
			}
		}else {
			msg.what = HanderConstant.SELECT_ERROR;
			// Here the fixed text uses "SELECT_ERROR", whereas the game, gas and electricity
			// commands on this handler use "SELECT".
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			msg.setData(bundle);
			MyBaseOrderActivity.Handler.sendMessage(msg);
		}
	}
	
	public String getCommandID() {
		return "mobile";
	}
	
	public Class<MobileOrderModel> getCommandClass() {
		return MobileOrderModel.class;
	}
}
