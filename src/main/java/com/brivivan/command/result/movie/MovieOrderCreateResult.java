/*
 * Sends the result of creating a movie order to the seat-selection screen. Success is judged by
 * getRsp equalling "succ", not by a "0000" code. On success the bundle carries getData; on failure
 * it carries getRes, both under "jsonOfData". The command ID comes from
 * Protocol.creates_orders_hi_movie.
 */
package com.brivivan.command.result.movie;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MovieChooseSeatActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.movie.MovieModel;
import com.brivivan.model.movie.MovieProtocol;
import com.brivivan.servers.Protocol;

/**
 * <h1>创建订单</h1>
 */
public class MovieOrderCreateResult implements ICommand
{

	@Override
	public void doCommand(Object obj)
	{
		MovieModel model = (MovieModel) obj;
		final MovieProtocol mp = model.getMovieProtocol();
		
		Message message = new Message();
		Bundle bundle = new Bundle();
		
		String response = mp.getRsp();
		// Writes the order data to standard output on every call, whatever the outcome.
		System.out.println("[==========createOrder====================]" + mp.getData());
		// Any value other than exactly "succ", null included, is treated as failure.
		if ("succ".equals(response))
		{
			message.what = HanderConstant.MOVIE_CREATE_ORDER;
			bundle.putString("jsonOfData", mp.getData());
			message.setData(bundle);
		}
		else
		{
			message.what = HanderConstant.MOVIE_CREATE_ORDER_ERROR;
			// On failure the screen gets getRes rather than getData, under the same key.
			bundle.putString("jsonOfData", mp.getRes());
			message.setData(bundle);
		}
		MovieChooseSeatActivity.handler.sendMessage(message);
	}

	@Override
	public String getCommandID()
	{
		return Protocol.creates_orders_hi_movie;
	}

	@Override
	public Class<MovieModel> getCommandClass()
	{
		return MovieModel.class;
	}

}
