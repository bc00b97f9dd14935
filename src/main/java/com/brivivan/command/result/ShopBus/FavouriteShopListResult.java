/*
 * Feeds the favourite-shop list reply to ShopFavoutiteActivity's Handler. doCommand takes the list
 * protocol from the model and checks for null, then for rsp "succ". It posts FAVOURITE_SHOP_LIST
 * with the data under "json", or an error code with text under "SELECT_ERROR". The ID is the
 * Protocol constant store_open_listFavorite.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.ShopFavoutiteActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.FavouriteShopListModel;
import com.brivivan.model.ShopBus.FavoriteShopListProtocol;
import com.brivivan.servers.Protocol;

public class FavouriteShopListResult  implements ICommand  {
	
	public FavouriteShopListResult(){
	}
	
	public void doCommand(Object model){
		// The model must be a FavouriteShopListModel, as getCommandClass says, or this cast throws
		// ClassCastException.
		FavouriteShopListModel favouriteShopModel = (FavouriteShopListModel)model;
		FavoriteShopListProtocol favoriteShopListProtocol = favouriteShopModel.getFavoriteShopListProtocol();
		Message msg = new Message();
		Bundle bundle = new Bundle();
		if(favoriteShopListProtocol != null){
			if(favoriteShopListProtocol.getRsp().equals("succ")){
				msg.what = HanderConstant.FAVOURITE_SHOP_LIST;
				// The list data uses key "json", while the favourite cancel reply on the same
				// handler uses "message".
				bundle.putString("json",favoriteShopListProtocol.getData());
				msg.setData(bundle);
				ShopFavoutiteActivity.Handler.sendMessage(msg);
			}else{
				msg.what = HanderConstant.FAVOURITE_SHOP_LIST_ERROR;
				bundle.putString("SELECT_ERROR", favoriteShopListProtocol.getRes());
				msg.setData(bundle);
				ShopFavoutiteActivity.Handler.sendMessage(msg);
			}
		}else {
			msg.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			msg.setData(bundle);
			ShopFavoutiteActivity.Handler.sendMessage(msg);
		}
	}

	@Override
	public String getCommandID() {
		return Protocol.store_open_listFavorite;
	}
	
	@Override
	public Class<FavouriteShopListModel> getCommandClass() {
		return FavouriteShopListModel.class;
	}
}
