/*
 * Relays a parsed contact-update reply to UpdataPeopleActivity's static handler. The model's
 * protocol is checked for null, then its rsp value decides between a success message carrying the
 * data and an error message carrying the res text.
 */
package com.brivivan.command.result.Contacts;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.UpdataPeopleActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Contact.UpdataContactsProtocol;
import com.brivivan.model.UpdataContactsTModel;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;

/**
 * 更新联系人
 */
public class UpdataContanctsResult implements ICommand {
	@Override
	public void doCommand(Object result) {
		Util.print("***********UpdataContanctsList**********");
		UpdataContactsTModel updataContactsTModel = (UpdataContactsTModel) result;
		UpdataContactsProtocol updataContactsProtocol = updataContactsTModel
				.getUpdataContactsProtocol();

		Message message = new Message();
		Bundle bundle = new Bundle();
		if (updataContactsProtocol != null) {

			// Only the exact string "succ" counts as success; any other rsp value, including a
			// different letter case, is an error.
			if (updataContactsProtocol.getRsp().equals("succ")) {
				message.what = HanderConstant.UPDATE_LIST;
				bundle.putString("jsonList", updataContactsProtocol.getData());
				message.setData(bundle);
				UpdataPeopleActivity.gHandler.sendMessage(message);
			} else {
				message.what = HanderConstant.UPDATE_ERROR;
				bundle.putString("SELECT_ERROR", updataContactsProtocol.getRes());
				message.setData(bundle);
				UpdataPeopleActivity.gHandler.sendMessage(message);
			}
		} else {
			// A missing protocol uses the CONTANCT_TERRROR code rather than UPDATE_ERROR, so the
			// activity sees the two failures as separate codes, each with its text under
			// "SELECT_ERROR".
			message.what = HanderConstant.CONTANCT_TERRROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			message.setData(bundle);
			UpdataPeopleActivity.gHandler.sendMessage(message);
		}

	}

	@Override
	public String getCommandID() {
		return Protocol.update_contact_delivery;

	}

	/**
	 * doCommand casts to this class, so the two stay paired.
	 */
	@Override
	public Class<UpdataContactsTModel> getCommandClass() {
		return UpdataContactsTModel.class;
	}

}
