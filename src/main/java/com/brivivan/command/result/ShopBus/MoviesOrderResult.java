/*
 * Routes a movie ticket order query reply to MyMovieOrderActivity's Handler. doCommand logs a
 * banner, then unwraps the protocol and posts one message. The code depends on whether a protocol
 * exists and whether rsp equals "succ". getCommandID and getCommandClass report "movie" and
 * MovieOrderModel.
 */
package com.brivivan.command.result.ShopBus;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MyMovieOrderActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.MovieOrderModel;
import com.brivivan.model.ShopBus.MoviesTicketOrderProtocol;
import com.brivivan.sandlife.util.Util;

public class MoviesOrderResult implements ICommand {
	
	public MoviesOrderResult() {
	}
	
	public void doCommand(Object model) {
		// The model must be a MovieOrderModel, as getCommandClass declares, or this cast throws.
		MovieOrderModel moviesModel = (MovieOrderModel)model;
		MoviesTicketOrderProtocol moviesOrder = moviesModel.getMoviesTicketOrderProtocol();
		Util.print("****电影票查询订单接口**************");
		Message msg = new Message();
		Bundle bundle = new Bundle();
		if(moviesOrder != null){
			// On success the raw data is sent under "json". Otherwise getRes goes under
			// "SELECT_ERROR" with MOVIE_TICKET_ORDER_ERROR.
			if(moviesOrder.getRsp().equals("succ")){
				msg.what = HanderConstant.MOVIE_TICKET_ORDER;
				bundle.putString("json", moviesOrder.getData());
				msg.setData(bundle);
				MyMovieOrderActivity.Handler.sendMessage(msg);
			}else{
				msg.what = HanderConstant.MOVIE_TICKET_ORDER_ERROR;
				bundle.putString("SELECT_ERROR", moviesOrder.getRes());
				msg.setData(bundle);
				MyMovieOrderActivity.Handler.sendMessage(msg);
			}
		}else {
			msg.what = HanderConstant.SELECT_ERROR;
			// No protocol: SELECT_ERROR with the fixed text under "SELECT".
			bundle.putString("SELECT", "服务器返回错误");
			msg.setData(bundle);
			MyMovieOrderActivity.Handler.sendMessage(msg);
		}
		
	}
	
	public String getCommandID() {
		return "movie";
	}

	public Class<MovieOrderModel> getCommandClass() {
		return MovieOrderModel.class;
	}

}
