/*
 * Relays a parsed shopping-cart removal reply to ShoppingCartActivity's static handler as one
 * Message. The message code is chosen from the protocol's rsp value, and either the data or an
 * error text goes in the Bundle.
 */
package com.brivivan.command.result.Contacts;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.ShoppingCartActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.RemoveShoppingModel;
import com.brivivan.model.ShopBus.RemoveListProtocol;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;

/**
 * 清除购物车
 */
public class RemoveShoppingResult implements ICommand {
	@Override
	public void doCommand(Object result) {
		Util.print("***********RemoveShopping**********");
		RemoveShoppingModel removeShoppingModel = (RemoveShoppingModel) result;
		RemoveListProtocol removeListProtocol = removeShoppingModel
				.getRemoveListProtocol();

		Message message = new Message();
		Bundle bundle = new Bundle();
		if (removeListProtocol != null) {

			if (removeListProtocol.getRsp().equals("succ")) {
				message.what = HanderConstant.REMOVE_BUS;
				// On success the raw data string goes under "jsonList", so whoever reads this
				// message must use that key.
				bundle.putString("jsonList", removeListProtocol.getData());
				message.setData(bundle);
				ShoppingCartActivity.gHandler.sendMessage(message);
			} else {
				message.what = HanderConstant.REMOVE_BUS_ERROR;
				bundle.putString("SELECT_ERROR", removeListProtocol.getRes());
				message.setData(bundle);
				ShoppingCartActivity.gHandler.sendMessage(message);
			}
		} else {
			// A null protocol sends the shared SELECT_ERROR code, not REMOVE_BUS_ERROR, so the
			// handler must cover both codes.
			message.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			message.setData(bundle);
			ShoppingCartActivity.gHandler.sendMessage(message);
		}

	}

	@Override
	public String getCommandID() {
		return Protocol.remove_good_bus;

	}

	/**
	 * Must match the cast in doCommand.
	 */
	@Override
	public Class<RemoveShoppingModel> getCommandClass() {
		return RemoveShoppingModel.class;
	}

}
