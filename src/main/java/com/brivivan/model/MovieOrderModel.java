/*
 * Wraps one MoviesTicketOrderProtocol header for movie ticket orders; the setter keeps the given
 * reference and the getter returns it, null before any set.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.MoviesTicketOrderProtocol;

/**  
 * 电影票 订单列表
 */
public class MovieOrderModel {
	/**
	 * 电影票 订单 协议头
	 */
	private MoviesTicketOrderProtocol moviesTicketOrderProtocol;

	public MoviesTicketOrderProtocol getMoviesTicketOrderProtocol() {
		return moviesTicketOrderProtocol;
	}

	public void setMoviesTicketOrderProtocol(
			MoviesTicketOrderProtocol moviesTicketOrderProtocol) {
		this.moviesTicketOrderProtocol = moviesTicketOrderProtocol;
	}
}
