/*
 * Sends the seat-state reply for a cinema showing to the seat-selection screen. doCommand reads
 * the MovieModel's protocol, picks the seat-state success or error code from the response code,
 * and bundles the raw query result under "jsonOfCinemaSeat" in both cases.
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
 * <h1>电影影院选座座位状态</h1>
 */
public class MovieCinemaSeatStateResult implements ICommand
{

	@Override
	public void doCommand(Object obj)
	{
		MovieModel model = (MovieModel) obj;
		final MovieProtocol mp = model.getMovieProtocol();
		
		Message message = new Message();
		Bundle bundle = new Bundle();
		
		String response = mp.getQueryResult();
		// Only "0000" is success; every other response code, null included, sends the error code
		// with the same raw payload.
		if ("0000".equals(mp.getResponseCode()))
		{
			message.what = HanderConstant.MOVIELIST_CINEMA_SEAT_STATE;
			bundle.putString("jsonOfCinemaSeat", response);
			message.setData(bundle);
		}
		else
		{
			message.what = HanderConstant.MOVIELIST_CINEMA_SEAT_STATE_ERROR;
			bundle.putString("jsonOfCinemaSeat", response);
			message.setData(bundle);
		}
		// No running-screen flag is checked, so MovieChooseSeatActivity.handler must be set before
		// this command runs.
		MovieChooseSeatActivity.handler.sendMessage(message);
	}

	@Override
	public String getCommandID()
	{
		return "MovieCinemaSeatStateResult";
	}

	@Override
	public Class<MovieModel> getCommandClass()
	{
		return MovieModel.class;
	}

}
