/*
 * Forwards a game order query reply to MyBaseOrderActivity's Handler as GAME_ORDER,
 * GAME_ORDER_ERROR or SELECT_ERROR, carrying one string. The class has only the implicit
 * no-argument constructor.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MyBaseOrderActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.GameOrderModel;
import com.brivivan.model.ShopBus.GameOrderProtocol;
import com.brivivan.sandlife.util.Util;

public class GameOrderResult implements ICommand {

	@Override
	public void doCommand(Object model) {
		// The caller must supply a GameOrderModel, matching getCommandClass, or the cast fails.
		GameOrderModel gameModel = (GameOrderModel)model;
		GameOrderProtocol gameOrder = gameModel.getGameOrderProtocol();
		Util.print("****游戏查询订单接口**************");
		Message msg = new Message();
		Bundle bundle = new Bundle();
		if(gameOrder != null){
			// MyBaseOrderActivity's Handler also gets electricity, gas and mobile order replies,
			// so GAME_ORDER is what marks this one. Success data goes under "json" and failure
			// text under "SELECT_ERROR".
			if(gameOrder.getRsp().equals("succ")){
				msg.what = HanderConstant.GAME_ORDER;
				bundle.putString("json", gameOrder.getData());
				msg.setData(bundle);
				MyBaseOrderActivity.Handler.sendMessage(msg);
			}else{
				msg.what = HanderConstant.GAME_ORDER_ERROR;
				bundle.putString("SELECT_ERROR", gameOrder.getRes());
				msg.setData(bundle);
				MyBaseOrderActivity.Handler.sendMessage(msg);
			}
		}else {
			msg.what = HanderConstant.SELECT_ERROR;
			// With no protocol, the fixed text goes under "SELECT", not "SELECT_ERROR".
			bundle.putString("SELECT", "服务器返回错误");
			msg.setData(bundle);
			MyBaseOrderActivity.Handler.sendMessage(msg);
		}
		
	}

	@Override
	public String getCommandID() {
		return "game";
	}

	@Override
	public Class<GameOrderModel> getCommandClass() {
		return GameOrderModel.class;
	}

}
