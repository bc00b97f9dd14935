/*
 * Reports the result of deleting a contact to ContactsActivity through its static gHandler.
 * doCommand takes the protocol object from the model and posts one Message. On "succ" it sends
 * DELETE_CONTACTT with the reply data; on any other rsp it sends DELETE_CONTACTT_ERROR with the
 * reply's res text. When no reply was parsed, it sends the shared SELECT_ERROR code.
 */
package com.brivivan.command.result.Contacts;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.ContactsActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Contact.DeleteContactsProtocol;
import com.brivivan.model.DeleteContactsModel;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;

public class DeteleContanctsResult implements ICommand{

	@Override
	public void doCommand(Object obj) {
		Util.print("***********DeleteContanctsList**********");
		
		DeleteContactsModel deleteContactsModel = (DeleteContactsModel)obj;
		DeleteContactsProtocol deleteContactsProtocol=deleteContactsModel.getDeleteContactsProtocol();
		Message msg = new Message();
	    Bundle bundle=new Bundle();
	    if(deleteContactsProtocol !=null){
	    	// Only the exact rsp value "succ" counts as success.
	    	if(deleteContactsProtocol.getRsp().equals("succ")){
	    		msg.what = HanderConstant.DELETE_CONTACTT;
	    		// The reply data goes under "jsonList", the same key the contacts-list result uses
	    		// for its data.
	    		bundle.putString("jsonList", deleteContactsProtocol.getData());
	    		msg.setData(bundle);
	    		ContactsActivity.gHandler.sendMessage(msg);
	    	}else{
	    		msg.what = HanderConstant.DELETE_CONTACTT_ERROR;
	    		// The failure text comes from getRes, whereas ContanctsListResult takes its
	    		// failure text from getData.
	    		bundle.putString("SELECT_ERROR", deleteContactsProtocol.getRes());
	    		msg.setData(bundle);
	    		ContactsActivity.gHandler.sendMessage(msg);
	    	}
	    }else{
	    	// A missing reply uses the general SELECT_ERROR code, not a delete-specific one, so
	    	// the activity's handler needs a case for it as well.
	    	msg.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			msg.setData(bundle);
			ContactsActivity.gHandler.sendMessage(msg);
	    }
	}
	@Override
	public String getCommandID() {
		return _DETECLSITCONTANCTS;
	}

	@Override
	public Class<DeleteContactsModel> getCommandClass() {
		return DeleteContactsModel.class;
	}
	/**
	 * The command ID comes from Protocol.del_contact_delivery.
	 */
	static final String _DETECLSITCONTANCTS=Protocol.del_contact_delivery;
}
