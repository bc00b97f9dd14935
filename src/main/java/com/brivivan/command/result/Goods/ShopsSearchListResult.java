/*
 * Sends the result of a shop search to ShopListActivity through its static landingHandler. It
 * builds one Message whose code and Bundle entry come from the protocol's rsp value, with a fixed
 * error text when no protocol was parsed.
 */
package com.brivivan.command.result.Goods;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.ShopListActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Goods.ShopsListProtocol;
import com.brivivan.model.ShopSearchMode;
import com.brivivan.sandlife.util.Util;

/**
 * 搜索商品的店铺
 */
public class ShopsSearchListResult implements ICommand {
	@Override
	public void doCommand(Object result) {
		Util.print("**************搜索商品********************");

		ShopSearchMode shopSearchMode = (ShopSearchMode) result;
		ShopsListProtocol shopsListProtocol = shopSearchMode
				.getShopsListProtocol();

		Message message = new Message();
		Bundle bundle = new Bundle();

		if (shopsListProtocol != null) {
			// Case matters: "succ" sends SHOP_SERARCH with the data as "jsonList", while any other
			// value sends SHOP_SERARCH_ERROE with getRes.
			if (shopsListProtocol.getRsp().equals("succ")) {
				message.what = HanderConstant.SHOP_SERARCH;
				bundle.putString("jsonList", shopsListProtocol.getData());
				message.setData(bundle);
				ShopListActivity.landingHandler.sendMessage(message);
			} else 
			{
				message.what = HanderConstant.SHOP_SERARCH_ERROE;
				bundle.putString("SELECT_ERROR", shopsListProtocol.getRes());
				message.setData(bundle);
				ShopListActivity.landingHandler.sendMessage(message);
			}
		} else {
			message.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			message.setData(bundle);
			ShopListActivity.landingHandler.sendMessage(message);
		}

	}

	@Override
	public String getCommandID() {
		// A plain literal, unlike the IDs taken from Protocol in other results.
		return "shop";
	}

	/**
	 * doCommand casts to this class.
	 */
	@Override
	public Class<ShopSearchMode> getCommandClass() {
		return ShopSearchMode.class;
	}

}
