/*
 * Handles the reply to a second flight contact lookup by sending one Message to
 * FlightOrderActivity's static Handler. The rsp value picks FLIGHT_CONTACTS_TW or its error code,
 * and a null protocol falls back to SELECT_ERROR with a fixed text.
 */
package com.brivivan.command.result.FlightContacts;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.FlightOrderActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.FlightContact.FlightContactProtocol;
import com.brivivan.model.FlightTwiceContactsModel;
import com.brivivan.sandlife.util.Util;

/**
 * 第二次查询联系人
 */
public class FlightTwiceContanctsListResult implements ICommand {

	@Override
	public void doCommand(Object result) {
		FlightTwiceContactsModel flightTwiceContactsModel = (FlightTwiceContactsModel)result;
		FlightContactProtocol contactsFlightListProtocol = flightTwiceContactsModel
				.getFlightContactProtocol();

		Message message = new Message();
		Bundle bundle = new Bundle();
		if (contactsFlightListProtocol != null) {
			Util.print("---第二次查询飞机联系人--------");

			if (contactsFlightListProtocol.getRsp().equals("succ")) {
				message.what = HanderConstant.FLIGHT_CONTACTS_TW;
				// Success and failure both put getData in the Bundle; only the key, "jsonList" or
				// "SELECT_ERROR", and the code tell the receiver which one it got.
				bundle.putString("jsonList", contactsFlightListProtocol.getData());
				message.setData(bundle);
				FlightOrderActivity.Handler.sendMessage(message);
			} else {
				message.what = HanderConstant.FLIGHT_CONTACTS_TW_ERROR;
				bundle.putString("SELECT_ERROR", contactsFlightListProtocol.getData());
				message.setData(bundle);
				FlightOrderActivity.Handler.sendMessage(message);
			}
		} else {
			message.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			message.setData(bundle);
			FlightOrderActivity.Handler.sendMessage(message);
		}
	}

	@Override
	public String getCommandID() {
		// Returned as a literal; getCommandClass below names the model that doCommand casts to.
		return "FlightOrd";
	}

	@Override
	public Class<FlightTwiceContactsModel> getCommandClass() {
		return FlightTwiceContactsModel.class;
	}

}
