/*
 * Sends the cinema-list reply to each open cinema-list screen. doCommand reads the MovieModel's
 * protocol, sets MOVIELIST_CINEMAS or its error code from whether the response code is "0000", and
 * puts the raw query result under "jsonOfCinemas" in both cases.
 */
package com.brivivan.command.result.movie;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MovieListCinemaActivity;
import com.brivivan.bus.activity.MovieListCinemaOfCopyOneActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.movie.MovieModel;
import com.brivivan.model.movie.MovieProtocol;
import com.brivivan.sandlife.base.MyMonitor;

/**
 * <h1>电影院列表</h1>
 */
public class MovieListOfCinemaResult implements ICommand
{

	@Override
	public void doCommand(Object obj)
	{
		MovieModel model = (MovieModel) obj;
		final MovieProtocol mp = model.getMovieProtocol();
		
		Message message = new Message();
		Bundle bundle = new Bundle();
		String response = mp.getQueryResult();
		if ("0000".equals(mp.getResponseCode()))
		{
			message.what = HanderConstant.MOVIELIST_CINEMAS;
			bundle.putString("jsonOfCinemas", response);
			message.setData(bundle);
		}
		else
		{
			message.what = HanderConstant.MOVIELIST_CINEMAS_ERROR;
			bundle.putString("jsonOfCinemas", response);
			message.setData(bundle);
		}
		// Each flag is checked on its own, so zero, one or both screens may receive the result.
		if(MyMonitor.isMovieListCinemaActivityRunning)
		{
			// A copy is posted here and the original below, since the same Message object cannot
			// sit in two queues at once.
			MovieListCinemaActivity.handler.sendMessage(Message.obtain(message));
		}
		if(MyMonitor.isMovieListCinemaOfCopyOneActivityRunning)
		{
			MovieListCinemaOfCopyOneActivity.handler.sendMessage(message);
		}
		
	}

	@Override
	public String getCommandID()
	{
		return "MovieListOfCinemaResult";
	}

	@Override
	public Class<MovieModel> getCommandClass()
	{
		return MovieModel.class;
	}

}
