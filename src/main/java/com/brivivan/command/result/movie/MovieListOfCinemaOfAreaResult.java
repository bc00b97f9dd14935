/*
 * Sends the list of cinemas for an area to each open cinema-list screen. doCommand reads the
 * MovieModel's protocol, chooses MOVIELIST_AREAS or its error code from the response code, and
 * puts the raw query result under "jsonOfAreas" either way. Then it posts to each screen whose
 * running flag is set.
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
 * <h1>指定地区的电影院列表</h1>
 */
public class MovieListOfCinemaOfAreaResult implements ICommand
{

	@Override
	public void doCommand(Object obj)
	{
		MovieModel model = (MovieModel) obj;
		final MovieProtocol mp = model.getMovieProtocol();
		
		Message message = new Message();
		Bundle bundle = new Bundle();
		String response = mp.getQueryResult();
		// "0000" is the only success code; on failure the raw reply is still passed on.
		if ("0000".equals(mp.getResponseCode()))
		{
			message.what = HanderConstant.MOVIELIST_AREAS;
			bundle.putString("jsonOfAreas", response);
			message.setData(bundle);
		}
		else
		{
			message.what = HanderConstant.MOVIELIST_AREAS_ERROR;
			bundle.putString("jsonOfAreas", response);
			message.setData(bundle);
		}
		// These are two separate ifs, not else-if, so when both screens are running both get the
		// result.
		if(MyMonitor.isMovieListCinemaActivityRunning)
		{
			// The first screen gets a copy from Message.obtain because one Message instance can be
			// queued only once; the original goes to the second screen.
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
		return "MovieListOfCinemaOfAreaResult";
	}

	@Override
	public Class<MovieModel> getCommandClass()
	{
		return MovieModel.class;
	}

}
