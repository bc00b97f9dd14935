/*
 * Wraps one MovieProtocol reference, stored and returned unchanged through its getter and setter.
 */
package com.brivivan.model.movie;

public class MovieModel {

	
	private MovieProtocol movieProtocol;

	public MovieProtocol getMovieProtocol() {
		return movieProtocol;
	}

	public void setMovieProtocol(MovieProtocol movieProtocol) {
		this.movieProtocol = movieProtocol;
	}
}
