package com.brivivan.sandlife.base;

/**
 * 页面运行状态标志
 */
public  class MyMonitor {
	/** 电影院列表页面标志 */
	public static boolean isMovieListCinemaActivityRunning = false;
	/** 电影院列表2页面标志*/
	public static boolean isMovieListCinemaOfCopyOneActivityRunning = false;
	/** 电影院计划页面标志*/
	public static boolean isMovieCinemaPlanOfPlayActivityRunning = false;
	/** 电影计划影院页面标志*/
	public static boolean isMovieCinemaPlanOfPlay_CinemaActivityRunning = false;
}
