/*
 * Delivers the reply to a favourite-shop request to DetailShopListActivity.landingHandler. The
 * message code is FAVOURITE_SHOP when rsp is "succ", FAVOURITE_SHOP_ERROR for any other rsp, and
 * SELECT_ERROR when no protocol was parsed. The command ID comes from the shared Protocol constant
 * store_open_favorite rather than a literal.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.DetailShopListActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.FavouriteListModel;
import com.brivivan.model.ShopBus.FavoriteListProtocol;
import com.brivivan.servers.Protocol;

public class FavouriteListResult implements ICommand {
	
	public FavouriteListResult() {
	}
	
	public void doCommand(Object model) {
		// The argument must be a FavouriteListModel, the class getCommandClass returns, otherwise
		// the cast throws.
		FavouriteListModel favouriteListModel = (FavouriteListModel)model;
		FavoriteListProtocol favoriteListProtocol = favouriteListModel.getFavoriteListProtocol();
		Message msg = new Message();
		Bundle bundle = new Bundle();
		if(favoriteListProtocol != null){
			if(favoriteListProtocol.getRsp().equals("succ")){
				msg.what = HanderConstant.FAVOURITE_SHOP;
				// The payload key is "message", the same key FavouriteDelShopListResult uses on
				// this handler.
				bundle.putString("message",favoriteListProtocol.getData());
				msg.setData(bundle);
				DetailShopListActivity.landingHandler.sendMessage(msg);
			}else{
				msg.what = HanderConstant.FAVOURITE_SHOP_ERROR;
				bundle.putString("SELECT_ERROR", favoriteListProtocol.getRes());
				msg.setData(bundle);
				DetailShopListActivity.landingHandler.sendMessage(msg);
			}
		}else {
			msg.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			msg.setData(bundle);
			DetailShopListActivity.landingHandler.sendMessage(msg);
		}
	}

	@Override
	public String getCommandID() {
		// The ID is taken from Protocol, so it changes if that constant changes.
		return Protocol.store_open_favorite;
	}

	@Override
	public Class<FavouriteListModel> getCommandClass() {
		return FavouriteListModel.class;
	}
}
