/*
 * Reports the result of cancelling a shop favourite to ShopFavoutiteActivity's Handler. doCommand
 * reads the delete protocol from the model and posts one message whose code depends on the
 * outcome. On success the server data travels under "message". Both failure paths put their text
 * under "SELECT_ERROR".
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.ShopFavoutiteActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.FavouriteCancleListModel;
import com.brivivan.model.ShopBus.FavoriteShopDelProtocol;

public class FavouriteDelListResult implements ICommand {

    public FavouriteDelListResult() {
	}

    public void doCommand(Object model){
    	// The model must be a FavouriteCancleListModel, matching getCommandClass, or the cast
    	// fails.
    	FavouriteCancleListModel favouriteModel = (FavouriteCancleListModel)model;
    	FavoriteShopDelProtocol favouriteDelProtocol = favouriteModel.getFavoriteShopDelProtocol();
    	Message msg = new Message();
		Bundle bundle = new Bundle();
    	// The receiver tells cancel success from FAVOURITE_SHOP_LIST, also posted to this handler,
    	// by msg.what alone.
    	if(favouriteDelProtocol != null){
    		if(favouriteDelProtocol.getRsp().equals("succ")){
    			msg.what = HanderConstant.FAV_SHOP_CANCLE;
    			bundle.putString("message",favouriteDelProtocol.getData());
                msg.setData(bundle);
                ShopFavoutiteActivity.Handler.sendMessage(msg);
    		}else{
    			msg.what = HanderConstant.FAV_SHOP_CANCLE_ERROR;
    			bundle.putString("SELECT_ERROR", favouriteDelProtocol.getRes());
    			msg.setData(bundle);	
    			ShopFavoutiteActivity.Handler.sendMessage(msg);
    		}
    	}else {
			// Unlike some sibling commands, this branch stores the fixed error text under
			// "SELECT_ERROR" rather than "SELECT".
			msg.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			msg.setData(bundle);
			ShopFavoutiteActivity.Handler.sendMessage(msg);
		}
    }
	public String getCommandID() {
		return "shopfav";
	}
	
	@Override
	public Class<FavouriteCancleListModel> getCommandClass() {
		return FavouriteCancleListModel.class;
	}
}
