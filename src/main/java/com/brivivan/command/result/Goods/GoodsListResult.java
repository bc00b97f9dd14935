/*
 * Passes a parsed goods-list reply to GoodsListActivity's static handler as one Message. The code
 * is chosen by the protocol's presence and its rsp value, and the list or error text goes in a
 * Bundle.
 */
package com.brivivan.command.result.Goods;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.GoodsListActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Goods.GoodsListProtocol;
import com.brivivan.model.GoodsListModel;
import com.brivivan.servers.Protocol;

/**
 * 商品列表返回成功
 */
public class GoodsListResult implements ICommand {

	@Override
	public void doCommand(Object result) {
		GoodsListModel goodsListModel = (GoodsListModel) result;
		GoodsListProtocol goodsListProtocol = goodsListModel
				.getGoodsListProtocol();
		Message message = new Message();
		Bundle bundle = new Bundle();
		if (goodsListProtocol != null) {

			// Only an exact "succ" succeeds; for example "ok" would send GOODS_LIST_ERROR with the
			// res text.
			if (goodsListProtocol.getRsp().equals("succ")) {
				message.what = HanderConstant.GOODS_LIST;
				bundle.putString("jsonList", goodsListProtocol.getData());
				message.setData(bundle);
				GoodsListActivity.gHandler.sendMessage(message);
			} else {
				message.what = HanderConstant.GOODS_LIST_ERROR;
				bundle.putString("SELECT_ERROR", goodsListProtocol.getRes());
				message.setData(bundle);
				GoodsListActivity.gHandler.sendMessage(message);
			}
		} else {
			// A null protocol uses the shared SELECT_ERROR code instead of GOODS_LIST_ERROR.
			message.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			message.setData(bundle);
			GoodsListActivity.gHandler.sendMessage(message);
		}
	}
	@Override
	public String getCommandID() {
		return Protocol.goods_APIName_GoodsList;

	}

	/**
	 * Must match the cast at the top of doCommand.
	 */
	@Override
	public Class<GoodsListModel> getCommandClass() {
		return GoodsListModel.class;
	}
}
