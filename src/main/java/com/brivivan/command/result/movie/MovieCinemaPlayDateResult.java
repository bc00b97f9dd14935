/*
 * Passes the result of a cinema play-date query to the open screening-plan screen as a Handler
 * message. doCommand reads the MovieModel's protocol, sets MOVIE_CINEMA_PLAYDATE or its error code
 * from the response code, and puts the raw query result under "jsonOfCinemaPlayDate" either way.
 * The two screening-plan screens are checked in a fixed order, so the same screens that take plan
 * data also take dates.
 */
package com.brivivan.command.result.movie;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MovieCinemaPlanOfPlayActivity;
import com.brivivan.bus.activity.MovieCinemaPlanOfPlay_CinemaActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.movie.MovieModel;
import com.brivivan.model.movie.MovieProtocol;
import com.brivivan.sandlife.base.MyMonitor;

/**
 * <h1>电影影院放映日期</h1>
 */
public class MovieCinemaPlayDateResult implements ICommand
{

	@Override
	public void doCommand(Object obj)
	{
		MovieModel model = (MovieModel) obj;
		final MovieProtocol mp = model.getMovieProtocol();
		
		Message message = new Message();
		Bundle bundle = new Bundle();
		
		String response = mp.getQueryResult();
		// Success needs exactly "0000"; on failure the screen still gets the server's raw text
		// under the same key.
		if ("0000".equals(mp.getResponseCode()))
		{
			message.what = HanderConstant.MOVIE_CINEMA_PLAYDATE;
			bundle.putString("jsonOfCinemaPlayDate", response);
			message.setData(bundle);
		}
		else
		{
			message.what = HanderConstant.MOVIE_CINEMA_PLAYDATE_ERROR;
			bundle.putString("jsonOfCinemaPlayDate", response);
			message.setData(bundle);
		}
		// At most one handler gets the message, with MovieCinemaPlanOfPlayActivity checked first;
		// if neither flag is set, nothing is sent.
		if (MyMonitor.isMovieCinemaPlanOfPlayActivityRunning)
		{
			MovieCinemaPlanOfPlayActivity.handler.sendMessage(message);
		}
		else if (MyMonitor.isMovieCinemaPlanOfPlay_CinemaActivityRunning)
		{
			MovieCinemaPlanOfPlay_CinemaActivity.handler.sendMessage(message);
		}
	}

	@Override
	public String getCommandID()
	{
		return "MovieCinemaPlayDateResult";
	}

	@Override
	public Class<MovieModel> getCommandClass()
	{
		return MovieModel.class;
	}

}
