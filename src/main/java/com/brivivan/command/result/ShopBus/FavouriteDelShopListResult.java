/*
 * Sends the reply to a favourite-shop delete request to DetailShopListActivity.landingHandler. The
 * reply is wrapped as FAVOURITE_DEL_SHOP, its error code, or SELECT_ERROR. doCommand unwraps the
 * protocol, tests rsp against "succ", puts one string into a Bundle and posts it.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.DetailShopListActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.FavouriteDelShopListModel;
import com.brivivan.model.ShopBus.FavoriteDelShopProtocol;

public class FavouriteDelShopListResult implements ICommand {

	public FavouriteDelShopListResult(){
	}
	
	public void doCommand(Object model){
		// The model has to be a FavouriteDelShopListModel, as getCommandClass declares, or this
		// throws ClassCastException.
		FavouriteDelShopListModel favouriteDelShopModel = (FavouriteDelShopListModel)model;
		FavoriteDelShopProtocol favoriteDelShopProtocol = favouriteDelShopModel.getFavoriteDelShopProtocol();
		Message msg = new Message();
		Bundle bundle = new Bundle();
		if(favoriteDelShopProtocol != null){
			// FavouriteListResult posts to the same landingHandler, so msg.what is what separates
			// a delete result from an add result there.
			if(favoriteDelShopProtocol.getRsp().equals("succ")){
				msg.what = HanderConstant.FAVOURITE_DEL_SHOP;
				bundle.putString("message",favoriteDelShopProtocol.getData());
				msg.setData(bundle);
				DetailShopListActivity.landingHandler.sendMessage(msg);
			}else{
				msg.what = HanderConstant.FAVOURITE_DEL_SHOP_ERROR;
				bundle.putString("SELECT_ERROR", favoriteDelShopProtocol.getRes());
				msg.setData(bundle);
				DetailShopListActivity.landingHandler.sendMessage(msg);
			}
		}else {
			msg.what = HanderConstant.SELECT_ERROR;
			// Server-side failure text and the fixed no-reply text share the "SELECT_ERROR" key;
			// only msg.what differs.
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			msg.setData(bundle);
			DetailShopListActivity.landingHandler.sendMessage(msg);
		}
	}

	public String getCommandID() {
		return "detailinfo";
	}
	@Override
	public Class<FavouriteDelShopListModel> getCommandClass() {
		return FavouriteDelShopListModel.class;
	}
}
