/*
 * Sends a cinema's detail reply to the screening-plan screen. doCommand reads the MovieModel's
 * protocol, sets MOVIELIST_DETAIL_CINEMA or its error code depending on whether the response code
 * is "0000", and puts the raw query result under "jsonOfCinema" either way.
 */
package com.brivivan.command.result.movie;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MovieCinemaPlanOfPlayActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.movie.MovieModel;
import com.brivivan.model.movie.MovieProtocol;

/**
 * <h1>电影院的详细信息</h1>
 */
public class MovieDetailInfoOfCinemaResult implements ICommand
{

	@Override
	public void doCommand(Object obj)
	{
		MovieModel model = (MovieModel) obj;
		final MovieProtocol mp = model.getMovieProtocol();
		
		Message message = new Message();
		Bundle bundle = new Bundle();
		
		String response = mp.getQueryResult();
		// A failed reply still sends its raw text, so the receiving screen must tell the two cases
		// apart by message.what.
		if ("0000".equals(mp.getResponseCode()))
		{
			message.what = HanderConstant.MOVIELIST_DETAIL_CINEMA;
			bundle.putString("jsonOfCinema", response);
			message.setData(bundle);
		}
		else
		{
			message.what = HanderConstant.MOVIELIST_DETAIL_CINEMA_ERROR;
			bundle.putString("jsonOfCinema", response);
			message.setData(bundle);
		}
		// This is sent without a running-screen check, unlike the plan and date results, so this
		// handler must exist whenever the command runs.
		MovieCinemaPlanOfPlayActivity.handler.sendMessage(message);
	}

	@Override
	public String getCommandID()
	{
		return "MovieDetailInfoOfCinemaResult";
	}

	@Override
	public Class<MovieModel> getCommandClass()
	{
		return MovieModel.class;
	}

}
