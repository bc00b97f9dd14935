/*
 * Sends the result of paying for a movie order to OrderPaymentActivity. A getRsp value of "succ"
 * means success and sends getData; anything else sends getRes with the error code. Both go under
 * "jsonOfData". The command ID is Protocol.pay_orders_hi_movie.
 */
package com.brivivan.command.result.movie;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.OrderPaymentActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.movie.MovieModel;
import com.brivivan.model.movie.MovieProtocol;
import com.brivivan.servers.Protocol;

/**
 * <h1>支付订单</h1>
 */
public class MovieOrderPaymentResult implements ICommand
{

	@Override
	public void doCommand(Object obj)
	{
		MovieModel model = (MovieModel) obj;
		final MovieProtocol mp = model.getMovieProtocol();
		
		Message message = new Message();
		Bundle bundle = new Bundle();
		
		String response = mp.getRsp();
		// Logs the payment data to standard output before checking the outcome.
		System.out.println("[=============PaymentOrder=========]" + mp.getData());
		
		// Only the exact string "succ" counts as paid; null or any other reply takes the error
		// path.
		if ("succ".equals(response))
		{
			message.what = HanderConstant.MOVIE_PAYMENT_ORDER;
			bundle.putString("jsonOfData", mp.getData());
			message.setData(bundle);
		}
		else
		{
			message.what = HanderConstant.MOVIE_PAYMENT_ORDER_ERROR;
			bundle.putString("jsonOfData", mp.getRes());
			message.setData(bundle);
		}
		// Sent without a running-screen check, so OrderPaymentActivity.handler must be set before
		// this runs.
		OrderPaymentActivity.handler.sendMessage(message);
	}

	@Override
	public String getCommandID()
	{
		return Protocol.pay_orders_hi_movie;
	}

	@Override
	public Class<MovieModel> getCommandClass()
	{
		return MovieModel.class;
	}

}
