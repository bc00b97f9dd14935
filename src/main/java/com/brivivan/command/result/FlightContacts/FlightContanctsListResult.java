/*
 * Delivers a parsed flight contact-list reply to FlightContactsActivity through its static Handler
 * field. Each call sends one Message, whose code and Bundle depend on whether the protocol exists
 * and whether its rsp equals "succ".
 */
package com.brivivan.command.result.FlightContacts;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.FlightContactsActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.FlightContact.ContactsFlightListProtocol;
import com.brivivan.model.FlightContactsListModel;
import com.brivivan.sandlife.util.Util;

/**
 * 联系人-飞机
 */

public class FlightContanctsListResult implements ICommand  {


	@Override
	public void doCommand(Object result) {
		FlightContactsListModel flightContactsListModel = (FlightContactsListModel) result;
		ContactsFlightListProtocol contactsFlightListProtocol = flightContactsListModel
			.getContactsFlightListProtocol();
		
		Message message = new Message();
		Bundle bundle = new Bundle();
		if (contactsFlightListProtocol != null) {
			// Logging happens only when a protocol is present, so a null reply leaves no trace in
			// the log.
			Util.print("-----联系人查询--------");

			if (contactsFlightListProtocol.getRsp().equals("succ")) {
				message.what = HanderConstant.FLIGHT_CONTACTS;
				bundle.putString("jsonList", contactsFlightListProtocol.getData());
				message.setData(bundle);
				FlightContactsActivity.Handler.sendMessage(message);
			} else {
				message.what = HanderConstant.FLIGHT_INFO_ERROR;
				// The failure text is read from getData, the same field used for the list on
				// success.
				bundle.putString("SELECT_ERROR", contactsFlightListProtocol.getData());
				message.setData(bundle);
				FlightContactsActivity.Handler.sendMessage(message);
			}
		} else {
			message.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			message.setData(bundle);
			FlightContactsActivity.Handler.sendMessage(message);
		}
	}

	@Override
	public String getCommandID() {
		// The ID is a literal here rather than a Protocol constant.
		return "FlightContacts";
	}

	@Override
	public Class<FlightContactsListModel> getCommandClass() {
		return FlightContactsListModel.class;
	}

}
