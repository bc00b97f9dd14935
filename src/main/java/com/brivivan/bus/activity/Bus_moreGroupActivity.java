/*
 * Activity group for the "more" tab that stores itself in the static group so that other code can
 * swap its content. skipForActivity starts a child under an id and shows that child's window as
 * the group's whole content, and back presses are forwarded to the current child. onCreate must
 * run before skipForActivity is called.
 */
package com.brivivan.bus.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public class Bus_moreGroupActivity extends ActivityGroup {

	private long firstTime;
	private long secondTime;
	private long spaceTime;
	public static ActivityGroup group;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		group.getLocalActivityManager().getCurrentActivity().onBackPressed();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		boolean isReturn ;
		firstTime = System.currentTimeMillis();
		spaceTime = firstTime - secondTime;
		secondTime = firstTime;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// A back press within 2000 ms of the previous key event goes on to normal dispatch;
			// otherwise it shows a hint and is consumed. Any key event resets the timer.
			if (spaceTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出交运巴士BUS_more",
						Toast.LENGTH_SHORT).show();
				isReturn= true;
			} else{
				isReturn =  super.dispatchKeyEvent(event);
			}
		}else {
			isReturn =  super.dispatchKeyEvent(event);
		}
		return isReturn; 
	}

	/**
	 * 直接跳转
	 * 
	 * @param id
	 * @param intent
	 */
	public static void skipForActivity(String id, Intent intent){
		Window subActivity = group.getLocalActivityManager().startActivity(id,intent);
		View window = subActivity.getDecorView();
		group.setContentView(window); 
	}
}
