/*
 * Application subclass that starts the Baidu map engine when the process starts. It also acts as a
 * process-wide holder for the movie, cinema and list state that screens hand to one another.
 * onCreate stores the singleton before initialising the map manager, because both the init-failure
 * toast and MyGeneralListener reach the context through getInstance. The listener reports network
 * and key errors as toasts, while the remaining fields are plain getters and setters with no
 * checks.
 */
package com.brivivan.sandlife.wheel;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.brivivan.sandlife.po.CinemaInfo;
import com.brivivan.sandlife.po.CinemaPlan;
import com.brivivan.sandlife.po.MovieInfo;

public class BMapApiDemoApp<mBMapManager> extends Application {

	/**
	 * Set only in onCreate, so getInstance returns null until the framework has created the
	 * Application.
	 */
	private static BMapApiDemoApp mInstance = null;
	/**
	 * Starts true and is only ever set to false, by onGetPermissionState on error 300; nothing
	 * here resets it.
	 */
	public boolean m_bKeyRight = true;
	public BMapManager mBMapManager = null;

	/**
	 * 传递参数
	 */
	private MovieInfo movieInfo;
	/**
	 * Held apart from movieInfo, with its own accessors, so the two can carry different movies at
	 * the same time.
	 */
	private MovieInfo movieInfo_Cinema;
	private CinemaInfo cinemaInfo;
	private CinemaPlan cinemaPlan;
	
	private String itemCount;
	
	private int item;
	
	private boolean isListViewShow;
	
	/**
	 * Stored as text with no parsing, so its format is whatever the caller of setCurrentDate
	 * supplies.
	 */
	private String currentDate;//当前时间

	public static final String strKey = "YOUR_BAIDU_MAP_KEY";
	@Override
	public void onCreate() {
		super.onCreate(); 
		// Must come before initEngineManager, whose toast and listener callbacks call getInstance
		// and would otherwise get null.
		mInstance = this;  
		initEngineManager(this);  
	}
	
	
	public void initEngineManager(Context context) {
        // Reuses an existing manager on repeated calls, but init is still invoked each time.
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }

        if (!mBMapManager.init(strKey,
                new MyGeneralListener())) {
            Toast.makeText(
                    BMapApiDemoApp.getInstance().getApplicationContext(),
                    "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
        }
    }
	// 常用事件监听，用来处理通常的网络错误，授权验证错误等
	public static class MyGeneralListener implements MKGeneralListener {

		/**
		 * Codes other than 2 and 3 are ignored without any feedback.
		 */
		@Override
		public void onGetNetworkState(int iError) {
			// 2: 网络连接错误, 3: 网络数据错误
			if (iError == 2) {
				Toast.makeText(
						BMapApiDemoApp.getInstance()
								.getApplicationContext(), "您的网络出错啦！",
						Toast.LENGTH_LONG).show();
			} else if (iError == 3) {
				Toast.makeText(
						BMapApiDemoApp.getInstance()
								.getApplicationContext(), "输入正确的检索条件！",
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onGetPermissionState(int iError) {
			// Only code 300 is handled; any other permission code leaves m_bKeyRight unchanged.
			if (iError == 300) {
				// 授权Key错误：
				Toast.makeText(BMapApiDemoApp.getInstance()
						.getApplicationContext(), 
						"请在 DemoApplication.java文件输入正确的授权Key！",
						Toast.LENGTH_LONG).show();
				BMapApiDemoApp.getInstance().m_bKeyRight = false;
			}
		}
	}
	
	public static BMapApiDemoApp getInstance() {
		return mInstance;
	}
	
	public MovieInfo getMovieInfo() {
		return movieInfo;
	}


	public void setMovieInfo(MovieInfo movieInfo) {
		this.movieInfo = movieInfo;
	}
	
	
	
	public MovieInfo getMovieInfo_Cinema() {
		return movieInfo_Cinema;
	}


	public void setMovieInfo_Cinema(MovieInfo movieInfo_Cinema) {
		this.movieInfo_Cinema = movieInfo_Cinema;
	}


	public CinemaInfo getCinemaInfo() {
		return cinemaInfo;
	}


	public void setCinemaInfo(CinemaInfo cinemaInfo) {
		this.cinemaInfo = cinemaInfo;
	}
	
	
	

	public CinemaPlan getCinemaPlan() {
		return cinemaPlan;
	}


	public void setCinemaPlan(CinemaPlan cinemaPlan) {
		this.cinemaPlan = cinemaPlan;
	}


	public String getItemCount() {
		return itemCount;
	}


	public void setItemCount(String itemCount) {
		this.itemCount = itemCount;
	}

	public int getItem() {
		return item;
	}


	public void setItem(int item) {
		this.item = item;
	}


	public boolean isListViewShow() {
		return isListViewShow;
	}


	public void setListViewShow(boolean isListViewShow) {
		this.isListViewShow = isListViewShow;
	}


	public String getCurrentDate() {
		return currentDate;
	}


	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}


}
