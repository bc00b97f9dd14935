/*
 * Converts a bus search reply into a Message for BusListAcitivity's static handler. All outcomes
 * share the key "jsonOfBus", and one send happens at the end.
 */
package com.brivivan.command.result.bus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.BusListAcitivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.bus.BusSerachModel;
import com.brivivan.model.bus.BusSerachProtocol;
import com.brivivan.sandlife.util.StringUtil;

public class BusSerachResult implements ICommand {

	@Override
	public void doCommand(Object result) {
		BusSerachModel busSerachModel = (BusSerachModel) result;
		BusSerachProtocol serachProtocol = busSerachModel.getBusSerachProtocol();
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		if (serachProtocol != null) {
			String data = serachProtocol.getFlightInfoList();
			// The error path needs both conditions, so a blank list with code "0000" takes the
			// success branch and sends the blank string. Because of short-circuit evaluation, the
			// response code is only read when StringUtil.isBlank reports the list blank.
			if (StringUtil.isBlank(data) && serachProtocol.getResponseCode().equals("000X")) {
				msg.what = HanderConstant.BUS_SERACHE_ERROR;
				// An empty JSON array is sent rather than text here. The null-protocol branch
				// below sends a readable message under the same key.
				bundle.putString("jsonOfBus", "[]");
				msg.setData(bundle);
			} else {
				msg.what = HanderConstant.BUS_SERACHE;
				bundle.putString("jsonOfBus", data);
				msg.setData(bundle);
			}
		} else {
			msg.what = HanderConstant.BUS_SERACHE_ERROR;
			bundle.putString("jsonOfBus", "返回数据失败,请稍后再试.");
			msg.setData(bundle);
		}
		BusListAcitivity.handler.sendMessage(msg);

	}

	@Override
	public String getCommandID() {
		return "BusListAcitivity";
	}

	@Override
	public Class<BusSerachModel> getCommandClass() {
		return BusSerachModel.class;
	}

}
