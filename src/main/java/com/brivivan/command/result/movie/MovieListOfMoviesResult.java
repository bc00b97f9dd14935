/*
 * Sends the movie-list reply to MovieListActivity. doCommand reads the MovieModel's protocol,
 * chooses the success or failure code from the response code, and bundles the raw query result
 * under "jsonOfMovies". The screen gets a message in every case.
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
 * <h1>电影资源列表</h1>
 */
public class MovieListOfMoviesResult implements ICommand
{

	@Override
	public void doCommand(Object obj)
	{
		MovieModel model = (MovieModel) obj;
		final MovieProtocol mp = model.getMovieProtocol();
		
		// The message comes from the shared Message pool instead of a new instance.
		Message message = Message.obtain();
		Bundle bundle = new Bundle();
		String response = mp.getQueryResult();
		// Failure sends 8690, the screen's movie-list failure (4840 is the city list's).
		if ("0000".equals(mp.getResponseCode()))
		{
			// Success is exactly "0000"; the raw response goes under the same key whether or not
			// the query worked.
			message.what = HanderConstant.MOVIELIST_MOVIES;
			bundle.putString("jsonOfMovies", response);
			message.setData(bundle);
			MovieListActivity.handler.sendMessage(message);
		}
		else
		{
			message.what = 8690;
			bundle.putString("jsonOfMovies", response);
			message.setData(bundle);
			MovieListActivity.handler.sendMessage(message);
		}
	}

	@Override
	public String getCommandID()
	{
		return "MovieListOfMoviesResult";
	}

	@Override
	public Class<MovieModel> getCommandClass()
	{
		return MovieModel.class;
	}

}
