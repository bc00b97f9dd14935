/*
 * Converts a ticket search reply into a Message for TicketListActivity's static handler. doCommand
 * casts its argument to TicketQueryModel and sends exactly one message. When the response code is
 * "0000", the serializable query result goes under "queryResult" with TICKET_QUERY. Otherwise the
 * message uses SELECT_ERROR with text under "SELECT_ERROR", taken from the server's message or
 * fixed when the protocol is null.
 */
package com.brivivan.command.result.TicketQuery;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.TicketListActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.MobileTicketQuery.TicketQueryProtocol;
import com.brivivan.model.MobileTicketQuery.queryResult;
import com.brivivan.model.TicketQueryModel;
import com.brivivan.sandlife.util.Util;

/**
 * 机票查询列表结果处理，结果发送给 TicketListActivity
 */
public class TicketQueryResult implements ICommand {

	public TicketQueryResult() {
		super();

	}

	public void doCommand(Object arg0) {
		Util.print("----------机票查询返回----------");
		// An argument that is not a TicketQueryModel throws ClassCastException here.
		TicketQueryModel result = (TicketQueryModel) arg0;
		TicketQueryProtocol ticketqueryprotocol = result.getTicketQueryProtocol();
		Message message = new Message();
		Bundle bundle = new Bundle();
		if (ticketqueryprotocol != null) {
			if (ticketqueryprotocol.getResponseCode().equals("0000")) {
				message.what = HanderConstant.TICKET_QUERY;

				queryResult q = new queryResult();
				// The object built on the line above is replaced by the protocol's result, so the
				// bundle holds whatever getQueryResult returns, null included.
				q = ticketqueryprotocol.getQueryResult();
				Util.print("q===" + q);
				bundle.putSerializable("queryResult", q);
				message.setData(bundle);
				TicketListActivity.handler.sendMessage(message);
			} else {

				message.what = HanderConstant.SELECT_ERROR;
				bundle.putString("SELECT_ERROR", ticketqueryprotocol.getRspMsg());
				message.setData(bundle);
				TicketListActivity.handler.sendMessage(message);
			}

		} else {
			message.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			message.setData(bundle);
			TicketListActivity.handler.sendMessage(message);
		}
	}

	public String getCommandID() {
		return "TicketListActivity";
	}

	public Class<TicketQueryModel> getCommandClass() {
		return TicketQueryModel.class;
	}
}
