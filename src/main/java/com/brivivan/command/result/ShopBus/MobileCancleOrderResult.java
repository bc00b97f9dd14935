/*
 * Reports the outcome of cancelling a mobile top-up order to DuePaymentActicity's Handler.
 * doCommand reads the cancel protocol from the model and checks that it exists and that rsp is
 * "succ". It then posts one message carrying either the data or an error text.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.DuePaymentActicity;
import com.brivivan.command.ICommand;
import com.brivivan.model.MobileCancleOrderModel;
import com.brivivan.model.ShopBus.CancleMobileOrderProtocol;
import com.brivivan.sandlife.util.Util;

public class MobileCancleOrderResult implements ICommand {
	
	public MobileCancleOrderResult(){}

	/**
	 * 手机充值取消订单的接口
	 */
	@Override
	public void doCommand(Object model) {
		// The argument must be a MobileCancleOrderModel, the type getCommandClass returns, or the
		// cast throws.
		MobileCancleOrderModel mobileCancleModel = (MobileCancleOrderModel)model;
		CancleMobileOrderProtocol  cancleOrderProtocol = mobileCancleModel.getCancleMobileOrderProtocol();
		Util.print("****手机充值取消订单接口**************");
		Message msg = new Message();
		Bundle bundle = new Bundle();
		if(cancleOrderProtocol != null){
			if(cancleOrderProtocol.getRsp().equals("succ")){
				// Success is coded MOBILE_CANCLE with data under "json". A non-"succ" reply is
				// coded MOBILE_CANCLE_ORDER with getRes under "SELECT_ERROR".
				msg.what = HanderConstant.MOBILE_CANCLE;
				bundle.putString("json", cancleOrderProtocol.getData());
				msg.setData(bundle);
				DuePaymentActicity.Handler.sendMessage(msg);
			}else{
				msg.what = HanderConstant.MOBILE_CANCLE_ORDER;
				bundle.putString("SELECT_ERROR", cancleOrderProtocol.getRes());
				msg.setData(bundle);
				DuePaymentActicity.Handler.sendMessage(msg);
			}
		}else{
			msg.what = HanderConstant.SELECT_ERROR;
			// When no protocol was parsed, the fixed text is stored under "SELECT" with code
			// SELECT_ERROR.
			bundle.putString("SELECT", "服务器返回错误");
			msg.setData(bundle);
			DuePaymentActicity.Handler.sendMessage(msg);
		}
	}
	
	public String getCommandID() {
		return "canclemobilephone";
	}

	@Override
	public Class<MobileCancleOrderModel> getCommandClass() {
		return MobileCancleOrderModel.class;
	}
}
