/*
 * Sends the movie city-list reply to the movie list screen. Unlike the other results, it checks
 * getRetCode and guards against a null protocol. On success it forwards the query result under
 * "json". On a failed code or a missing protocol it sends MOVIELIST_CITIES_ERROR with a fixed
 * message, so the server's text never reaches the screen on failure.
 */
package com.brivivan.command.result.movie;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MovieListActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.movie.MovieModel;
import com.brivivan.model.movie.MovieProtocol;

/**
 * <h1>电影城市列表</h1>
 */
public class MovieListOfCitiesResult implements ICommand
{

	@Override
	public void doCommand(Object obj)
	{
		MovieModel model = (MovieModel) obj;
		final MovieProtocol mp = model.getMovieProtocol();
		
		Message message = new Message();
		Bundle bundle = new Bundle();
		// A null protocol takes the outer else; the model itself is dereferenced before this
		// check.
		if (mp != null)
		{
			// Success here is read from getRetCode, not getResponseCode as in the other movie
			// results.
			if ("0000".equals(mp.getRetCode()))
			{
				message.what = HanderConstant.MOVIELIST_CITIES;
				bundle.putString("json",mp.getQueryResult());
				message.setData(bundle);
			}
			else
			{
				message.what = HanderConstant.MOVIELIST_CITIES_ERROR;
				bundle.putString("json","返回数据为空,请稍后再试.");
				message.setData(bundle);
			}
			MovieListActivity.handler.sendMessage(message);
		}
		else
		{
			message.what = HanderConstant.MOVIELIST_CITIES_ERROR;
			bundle.putString("json", "返回数据失败,请稍后再试.");
			message.setData(bundle);
			MovieListActivity.handler.sendMessage(message);
		}
	}

	@Override
	public String getCommandID()
	{
		// This ID ends in "Activity", not "Result", and any lookup of this command must use this
		// exact string.
		return "MovieListOfCitiesActivity";
	}

	@Override
	public Class<MovieModel> getCommandClass()
	{
		return MovieModel.class;
	}

}
