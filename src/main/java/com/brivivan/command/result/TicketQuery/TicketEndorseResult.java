/*
 * Converts a ticket endorse server reply into an Android Message for the static handler on
 * TickInfoActivity. doCommand casts its argument to TicketEncloseModel, takes the protocol from it
 * and sends exactly one message. On response code "0000" the message carries the serializable
 * result. On any other code it carries the server's message text. When the protocol is missing it
 * carries a fixed error text.
 */
package com.brivivan.command.result.TicketQuery;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.TickInfoActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.MobileTicketQuery.TicketendorseProtocol;
import com.brivivan.model.MobileTicketQuery.endorseResult;
import com.brivivan.model.TicketEncloseModel;
import com.brivivan.sandlife.util.Util;

/**
 * 机票退改签结果处理，结果发送给 TickInfoActivity
 */
public class TicketEndorseResult implements ICommand {

	public TicketEndorseResult() {
		super();

	}

	public void doCommand(Object arg0) {
		Util.print("----------机票退改签----------");
		// The argument must be a TicketEncloseModel, since any other type throws
		// ClassCastException here.
		TicketEncloseModel result = (TicketEncloseModel) arg0;
		TicketendorseProtocol ticketendorseProtocol = result.getTicketendorseProtocol();
		Message message = new Message();
		Bundle bundle = new Bundle();
		if (ticketendorseProtocol != null) {
			// The response code must be non-null, because equals is called on it.
			if (ticketendorseProtocol.getResponseCode().equals("0000")) {
				message.what = HanderConstant.TICKET_QUERY;

				endorseResult q = new endorseResult();
				q = ticketendorseProtocol.getQueryResult();
				Util.print("q===" + q);
				bundle.putSerializable("queryResult", q);
				message.setData(bundle);
				TickInfoActivity.handler.sendMessage(message);
			} else {

				// Server-reported failures and a missing protocol both use SELECT_ERROR with text
				// under the same key, so the receiver cannot tell them apart.
				message.what = HanderConstant.SELECT_ERROR;
				bundle.putString("SELECT_ERROR", ticketendorseProtocol.getRspMsg());
				message.setData(bundle);
				TickInfoActivity.handler.sendMessage(message);
			}

		} else {
			message.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			message.setData(bundle);
			TickInfoActivity.handler.sendMessage(message);
		}
	}

	public String getCommandID() {
		return "TickInfoActivity";
	}

	public Class<TicketEncloseModel> getCommandClass() {
		return TicketEncloseModel.class;
	}
}
