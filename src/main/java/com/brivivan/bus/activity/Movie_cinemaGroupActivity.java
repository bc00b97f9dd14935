/*
 * Serves as the cinema tab's container, hosting one child activity at a time and showing that
 * child's window as its own content. onCreate stores itself in the static group and opens the
 * cinema list. Other screens call skipForActivity with an id and an intent to swap what is shown.
 */
package com.brivivan.bus.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class Movie_cinemaGroupActivity extends ActivityGroup{
	public static ActivityGroup group;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		//主要用于显示更新各个页面,以及跳入默认首页
	    final Intent intent = new Intent(this,MovieListCinemaOfCopyOneActivity.class);//intent若需设置FLAG,必须开始Activity前
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
	    skipForActivity("MovieListCinemaOfCopyOneActivity", intent);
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
		// group must already be set by onCreate, since this static method works only through it.
		Window window = group.getLocalActivityManager().startActivity(id, intent);
		View view = window.getDecorView();
		group.setContentView(view);
	}
}
