/*
 * Forwards a parsed goods search-list reply to SearchListActivity's static handler as one Message.
 * The code is picked from the protocol's rsp value, and either the list data or an error text is
 * placed in a Bundle.
 */
package com.brivivan.command.result.Goods;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.SearchListActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Goods.TWGoodsListProtocol;
import com.brivivan.model.TwGoodsListModel;
import com.brivivan.sandlife.util.Util;

/**
 * 返回搜索商品列表
 */

public class TwGoodsListResult implements ICommand {

	@Override
	public void doCommand(Object result) {
		Util.print("**************搜索商品列表********************");

		TwGoodsListModel twGoodsListModel = (TwGoodsListModel) result;
		TWGoodsListProtocol twGoodsListProtocol = twGoodsListModel
				.getTwGoodsListProtocol();
		Message message = new Message();
		Bundle bundle = new Bundle();
		// A null protocol skips the rsp check entirely and sends SELECT_ERROR with a fixed text.
		if (twGoodsListProtocol != null) {
			
			if (twGoodsListProtocol.getRsp().equals("succ")) {
				message.what = HanderConstant.TW_GOOD_LIST;
				bundle.putString("jsonList", twGoodsListProtocol.getData());
				message.setData(bundle);
				SearchListActivity.gHandler.sendMessage(message);
			} else {
				message.what = HanderConstant.TW_GOOD_LIST_ERROR;
				// The error text comes from getRes here, while success reads getData.
				bundle.putString("SELECT_ERROR", twGoodsListProtocol.getRes());
				message.setData(bundle);
				SearchListActivity.gHandler.sendMessage(message);
			}
		} else {
			message.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			message.setData(bundle);
			SearchListActivity.gHandler.sendMessage(message);
		}

	}

	@Override
	public String getCommandID() {
		return "Goodlist";
	}

	/**
	 * Must match the cast in doCommand.
	 */
	@Override
	public Class<TwGoodsListModel> getCommandClass() {
		return TwGoodsListModel.class;
	}

}
