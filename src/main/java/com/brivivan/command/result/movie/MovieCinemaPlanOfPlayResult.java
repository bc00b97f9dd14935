/*
 * Turns the reply to a cinema screening-plan query into a Handler message for whichever
 * screening-plan screen is open. doCommand casts the argument to MovieModel and reads its
 * MovieProtocol. It chooses the success or error code from the response code and puts the raw
 * query result in the bundle under "jsonOfCinemaPlanOfPlay" in both cases. getCommandID and
 * getCommandClass give the command's ID string and the model type it expects.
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
 * <h1>电影资源放映计划</h1>
 */
public class MovieCinemaPlanOfPlayResult implements ICommand
{

	@Override
	public void doCommand(Object obj)
	{
		MovieModel model = (MovieModel) obj;
		final MovieProtocol mp = model.getMovieProtocol();
		
		Message message = new Message();
		Bundle bundle = new Bundle();
		
		String response = mp.getQueryResult();
		// Only the exact string "0000" counts as success; a null or any other code takes the error
		// branch, which still carries the raw response text.
		if ("0000".equals(mp.getResponseCode()))
		{
			message.what = HanderConstant.MOVIELIST_CINEMA_PLAY;
			bundle.putString("jsonOfCinemaPlanOfPlay", response);
			message.setData(bundle);
		}
		else
		{
			message.what = HanderConstant.MOVIELIST_CINEMA_PLAY_ERROR;
			bundle.putString("jsonOfCinemaPlanOfPlay", response);
			message.setData(bundle);
		}
		// Because of the else-if, at most one screen gets the message, and
		// MovieCinemaPlanOfPlayActivity wins if both flags are set; with neither flag set the
		// message is dropped.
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
		return "MovieCinemaPlanOfPlayResult";
	}

	@Override
	public Class<MovieModel> getCommandClass()
	{
		return MovieModel.class;
	}

}
