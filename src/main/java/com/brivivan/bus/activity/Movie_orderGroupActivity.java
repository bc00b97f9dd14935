/*
 * Serves as the order tab's container, hosting one child activity at a time and showing its window
 * as content. When it is created it opens the login screen if there is no current user, and the
 * movie order list otherwise. Other screens can swap the shown child through the static
 * skipForActivity, which works through the group stored in onCreate.
 */
package com.brivivan.bus.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.brivivan.sandlife.base.BaseActivity;

public class Movie_orderGroupActivity extends ActivityGroup{
	public static ActivityGroup group;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		//主要用于显示更新各个页面,以及跳入默认首页
		Intent intent;
		String activityName;
		// The login check runs only here in onCreate.
		if(BaseActivity.getCurrentUser() == null){//判断用户是否登录
			intent = new Intent(this, UserLoginActivity.class);
			// The origin extra tells the login screen which group opened it.
			intent.putExtra("origin", "Movie_orderGroupActivity");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activityName = "UserLoginActivity";
		}else{
			intent = new Intent(this, MyMovieOrderActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			activityName = "MyMovieOrderActivity";
		}
	    
	    skipForActivity(activityName, intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onBackPressed() {
		// Back is passed to whichever child is currently shown.
		group.getLocalActivityManager().getCurrentActivity().onBackPressed();
	}

	/**
	 * 用于替换当前Intent里面的Activity
	 * 
	 * @param id 需要切换的Activity id号 
	 * @param intent 从创建Intent的开始Activity到设定Activity的跳转方式
	 */
	public static void skipForActivity(String id, Intent intent){
		Window window = group.getLocalActivityManager().startActivity(id, intent);
		View view = window.getDecorView();
		group.setContentView(view);
	}
}
