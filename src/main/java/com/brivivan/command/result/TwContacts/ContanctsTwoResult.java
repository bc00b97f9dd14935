/*
 * Converts a contact list reply into a Message for ContactsActivity's static gHandler. Success is
 * decided by getRsp equalling "succ" rather than by a numeric code, and then the protocol's data
 * string goes under "jsonList". Any other rsp sends CONTANCT_LIST_TWICE_ERRROR, and a null
 * protocol sends fixed text with CONTANCT_LIST_TERRROR. Each of the three outcomes therefore has
 * its own what value.
 */
package com.brivivan.command.result.TwContacts;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.ContactsActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.ContactsTwoListModel;
import com.brivivan.model.TwiceContacts.ContactsTwoProtocol;
import com.brivivan.sandlife.util.Util;

/**
 * 联系人列表结果处理，结果发送给 ContactsActivity
 */
public class ContanctsTwoResult implements ICommand{
	public  ContanctsTwoResult() {
		
	}
	public void doCommand(Object result) {
		Util.print("************Contancts返回****************");
		ContactsTwoListModel contancts = (ContactsTwoListModel) result;
		ContactsTwoProtocol contactprotocol = contancts.getContactsTwoProtocol();
		Message message = new Message();
		Bundle bundle = new Bundle();
		if (contactprotocol != null) {
			// getRsp must be non-null, because equals is called on it.
			if (contactprotocol.getRsp().equals("succ")) {
				message.what = HanderConstant.CONTANCT_LIST_TWICE;
				bundle.putString("jsonList", contactprotocol.getData());
				message.setData(bundle);
				ContactsActivity.gHandler.sendMessage(message);
			} else {
				message.what = HanderConstant.CONTANCT_LIST_TWICE_ERRROR;
				// On failure the same data field is passed on as the error text, under a different
				// key from the success case.
				bundle.putString("SELECT_ERROR", contactprotocol.getData());
				message.setData(bundle);
				ContactsActivity.gHandler.sendMessage(message);
			}
		} else {
			message.what = HanderConstant.CONTANCT_LIST_TERRROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			message.setData(bundle);
			ContactsActivity.gHandler.sendMessage(message);
		}
	
	}

	public String getCommandID() {
		return "Contacts";
	}

	public Class<ContactsTwoListModel> getCommandClass() {
		return ContactsTwoListModel.class;
	}

}
