/*
 * Static registry of screens: add appends each activity to list, and ExitActivity's exit path
 * walks that list to finish every entry. It also keeps a current Context and Activity through
 * plain getters and setters.
 */
package com.brivivan.sandlife.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Cache {
	public static List<Activity> list = new ArrayList<Activity>();
	private static Context mContext;// 当前的上下文
	private static Activity activity;// 当前的activity

	public static void add(Activity activity) {
		System.out.println("增加缓存页面:"+activity);
		list.add(activity);
	}

	public static Context getmContext() {
		return mContext;
	}

	public static void setmContext(Context mContext) {
		Cache.mContext = mContext;
	}

	public static Activity getActivity() {
		return activity;
	}

	public static void setActivity(Activity activity) {
		Cache.activity = activity;
	}
	
}
