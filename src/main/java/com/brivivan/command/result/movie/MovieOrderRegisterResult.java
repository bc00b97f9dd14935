/*
 * Tells the seat-selection screen whether a cinema order was registered. doCommand reads the
 * MovieModel's protocol and sends MOVIE_REGISTER_ORDER when the response code is "0000" and the
 * error code otherwise.
 */
package com.brivivan.command.result.movie;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MovieChooseSeatActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.movie.MovieModel;
import com.brivivan.model.movie.MovieProtocol;

/**
 * <h1>影院订单注册</h1>
 */
public class MovieOrderRegisterResult implements ICommand
{

	@Override
	public void doCommand(Object obj)
	{
		MovieModel model = (MovieModel) obj;
		final MovieProtocol mp = model.getMovieProtocol();
		
		Message message = new Message();
		Bundle bundle = new Bundle();
		
		String response = mp.toString();
		// The message carries only its what code and no bundle, so the screen learns success or
		// failure but gets no server text.
		if ("0000".equals(mp.getResponseCode()))
		{
			message.what = HanderConstant.MOVIE_REGISTER_ORDER;
		}
		else
		{
			message.what = HanderConstant.MOVIE_REGISTER_ORDER_ERROR;
		}
		// This is posted on every call with no running-screen check, so
		// MovieChooseSeatActivity.handler must be set.
		MovieChooseSeatActivity.handler.sendMessage(message);
	}

	@Override
	public String getCommandID()
	{
		return "MovieOrderRegisterResult";
	}

	@Override
	public Class<MovieModel> getCommandClass()
	{
		return MovieModel.class;
	}

}
