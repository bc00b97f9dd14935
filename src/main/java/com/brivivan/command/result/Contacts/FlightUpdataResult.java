/*
 * Turns a parsed flight contact-update reply into one Message for FlightUpdataPeopleActivity's
 * static handler. The model is unwrapped to its protocol, whose rsp value picks a success or error
 * code, and the data or a fixed text is put in a Bundle.
 */
package com.brivivan.command.result.Contacts;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.FlightUpdataPeopleActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Contact.FlightUpdataContactsListProtocol;
import com.brivivan.model.FlightUpdataContactsModel;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;

/**
 * 更新联系人（飞机）
 */
public class FlightUpdataResult implements ICommand {
	@Override
	public void doCommand(Object result) {
		Util.print("***********飞机更新联系人**********");
		FlightUpdataContactsModel flightUpdataContactsModel = (FlightUpdataContactsModel) result;
		FlightUpdataContactsListProtocol flightUpdataContactsListProtocol = flightUpdataContactsModel
				.getFlightUpdataContactsListProtocol();

		Message message = new Message();
		Bundle bundle = new Bundle();
		if (flightUpdataContactsListProtocol != null) {

			// The match is exact and case-sensitive, so only "succ" succeeds. Any other value,
			// such as "SUCC", takes the error branch.
			if (flightUpdataContactsListProtocol.getRsp().equals("succ")) {
				message.what = HanderConstant.FLIGHT_UPDATA_CONTACT;
				bundle.putString("message",
						flightUpdataContactsListProtocol.getData());
				message.setData(bundle);
				FlightUpdataPeopleActivity.gHandler.sendMessage(message);
			} else {
				message.what = HanderConstant.FLIGHT_UPDATA_CONTACT_ERROR;
				// Unlike most sibling results, the error text here is taken from getData rather
				// than getRes.
				bundle.putString("SELECT_ERROR",
						flightUpdataContactsListProtocol.getData());
				message.setData(bundle);
				FlightUpdataPeopleActivity.gHandler.sendMessage(message);
			}
		} else {
			message.what = HanderConstant.FLIGHT_UPDATA_CONTACT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			message.setData(bundle);
			FlightUpdataPeopleActivity.gHandler.sendMessage(message);
		}

	}

	@Override
	public String getCommandID() {
		return Protocol.contact_updata_contact;

	}

	/**
	 * doCommand casts its argument to this class, so the two must change together.
	 */
	@Override
	public Class<FlightUpdataContactsModel> getCommandClass() {
		return FlightUpdataContactsModel.class;
	}

}
