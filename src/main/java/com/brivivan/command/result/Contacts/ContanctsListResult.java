/*
 * Passes a contacts-list reply to PeopleOrderAcitvity through its static gHandler. doCommand reads
 * the protocol object from the model and checks its rsp field for "succ". It posts one Message
 * whose what code is one of three: CONTANCT_LIST on success, CONTANCT_LIST_ERROR on a reported
 * failure, or CONTANCT_TERRROR when no reply was parsed.
 */
package com.brivivan.command.result.Contacts;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.PeopleOrderAcitvity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Contact.ContactsListProtocol;
import com.brivivan.model.ContactsListModel;
import com.brivivan.sandlife.util.Util;

public class ContanctsListResult implements ICommand {

	@Override
	public void doCommand(Object obj) {
		Util.print("***********ContanctsList**********");
		
		ContactsListModel contactsListModel = (ContactsListModel)obj;
		ContactsListProtocol contactsListProtocol = contactsListModel.getContactsListProtocol();
		Message msg = new Message();
	    Bundle bundle=new Bundle();
	    if(contactsListProtocol !=null){
	    	// Success here is the string "succ", not a numeric code like the one the barcode
	    	// replies use.
	    	if(contactsListProtocol.getRsp().equals("succ")){
	    		msg.what = HanderConstant.CONTANCT_LIST;
	    		// The success payload, the reply's data string, is stored under "jsonList".
	    		bundle.putString("jsonList", contactsListProtocol.getData());
	    		msg.setData(bundle);
	    		PeopleOrderAcitvity.gHandler.sendMessage(msg);
	    		
	    	}else{
	    		msg.what = HanderConstant.CONTANCT_LIST_ERROR;
	    		// On failure the error text also comes from getData, not from a separate message
	    		// field.
	    		bundle.putString("SELECT_ERROR", contactsListProtocol.getData());
	    		msg.setData(bundle);
	    		PeopleOrderAcitvity.gHandler.sendMessage(msg);
	    	}
	    }else{
	    	// A missing reply gets its own code, CONTANCT_TERRROR, so the screen can tell it apart
	    	// from a failure that the server reported.
	    	msg.what = HanderConstant.CONTANCT_TERRROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			msg.setData(bundle);
			PeopleOrderAcitvity.gHandler.sendMessage(msg);
	    }
		
	}

	@Override
	public String getCommandID() {
		return CONTANCTSLIST;
	}

	@Override
	public Class<ContactsListModel> getCommandClass() {
		return ContactsListModel.class;
	}
	
	/**
	 * The command ID is the fixed string "PeopleOrder".
	 */
	private static final String CONTANCTSLIST = "PeopleOrder";

}
