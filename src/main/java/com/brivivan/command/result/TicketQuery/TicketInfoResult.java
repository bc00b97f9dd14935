/*
 * Converts a ticket detail server reply into a Message for TicketCheckActivity's static handler.
 * doCommand casts its argument to TicketInfoModel, reads the protocol and sends one message. On
 * code "0000" the serializable query result goes under "queryResult". On other codes the server
 * text goes under "SELECT_ERROR". When no protocol came back, a fixed text goes under the same
 * key.
 */
package com.brivivan.command.result.TicketQuery;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.TicketCheckActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.MobileTicketQuery.TicketInfoProtocol;
import com.brivivan.model.MobileTicketQuery.checkqueryResult;
import com.brivivan.model.TicketInfoModel;
import com.brivivan.sandlife.util.Util;

/**
 * 机票详情结果处理，结果发送给 TicketCheckActivity
 */
public class TicketInfoResult implements ICommand {

	public TicketInfoResult() {
		super();
	}

	public void doCommand(Object arg0) {
		Util.print("----------机票详情返回----------");
		TicketInfoModel result = (TicketInfoModel) arg0;
		TicketInfoProtocol ticketinfoprotocol = result.getTicketInfoProtocol();
		Message message = new Message();
		Bundle bundle = new Bundle();
		if (ticketinfoprotocol != null) {
			// equals is called on the response code, so it must be non-null.
			if (ticketinfoprotocol.getResponseCode().equals("0000")) {
				message.what = HanderConstant.TICKET_INFO;

				checkqueryResult q = new checkqueryResult();
				q = ticketinfoprotocol.getQueryResult();
				bundle.putSerializable("queryResult", q);
				message.setData(bundle);
				TicketCheckActivity.handler.sendMessage(message);
			} else {

				// Unlike the null-protocol branch below, a server-reported failure uses
				// TICKET_INFO_ERROR. The receiver can therefore tell the two cases apart by what,
				// while reading the text from the same key.
				message.what = HanderConstant.TICKET_INFO_ERROR;
				bundle.putString("SELECT_ERROR", ticketinfoprotocol.getRspMsg());
				message.setData(bundle);
				TicketCheckActivity.handler.sendMessage(message);
			}

		} else {
			message.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			message.setData(bundle);
			TicketCheckActivity.handler.sendMessage(message);
		}
	}

	public String getCommandID() {
		return "TicketCheckActivity";
	}

	public Class<TicketInfoModel> getCommandClass() {
		return TicketInfoModel.class;
	}
}
