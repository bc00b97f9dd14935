/*
 * Turns the reply that sets up the surroundings screen into one message for
 * SurroundingActivity.Sandler, the same handler the merchant query uses. Message code "0" sends
 * SURROUNDING_INITIALIZE_THE with the city list and the merchant type. Other outcomes send
 * SELECT_ERROR with an error text.
 */
package com.brivivan.command.result.surrounding;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.SurroundingActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Surrounding.SurroundingProtocol;
import com.brivivan.model.Surrounding.city;
import com.brivivan.model.SurroundingModel;
import com.brivivan.sandlife.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SurroundingResult implements ICommand {

	@Override
	public void doCommand(Object object) {
		Util.print("**********SurroundingResult***********");
		SurroundingModel surroundingModel = (SurroundingModel)object;
		SurroundingProtocol surroundingProtocol = surroundingModel.getSurroundingProtocol();
		Message msg = new Message();
		Bundle bundle = new Bundle();
		if(surroundingProtocol != null){
		// Success is the text "0", and the code must be non-null since equals is called on it.
		if(surroundingProtocol.getMsgcode().equals("0")){
			msg.what = HanderConstant.SURROUNDING_INITIALIZE_THE;
			ArrayList listWrapper = new ArrayList();
			List<city> list = new ArrayList<city>();
			list = surroundingProtocol.getCity();
			// The city list is wrapped as the single element of an outer list, so a reader of
			// "list" takes index 0.
			listWrapper.add(list);
			bundle.putParcelableArrayList("list", listWrapper);
			bundle.putString("MerchantType", surroundingProtocol.getMerchantType());
			msg.setData(bundle);
			
		} else{
			msg.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", surroundingProtocol.getMsg());
			msg.setData(bundle);
		}
		}else{
			msg.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回为空");
			msg.setData(bundle);
		}
		// One send serves all three branches, so each branch must set msg.what before this point.
		SurroundingActivity.Sandler.sendMessage(msg);
	}

	@Override
	public String getCommandID() {
		return "SurroundingActivity";
	}

	@Override
	public Class<SurroundingModel> getCommandClass() {
		return SurroundingModel.class;
	}

}
