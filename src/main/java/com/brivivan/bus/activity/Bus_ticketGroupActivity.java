/*
 * Hosts the bus ticket screens as child activities inside one window, starting with the search
 * screen. onCreate stores this instance in the static group field and keeps the search intent in a
 * static field, so skipToParentActivity can bring the search screen back. Children switch screens
 * through the static skipForActivity. Back presses go to the current child, a date returned with
 * result code 1 is passed on to the search screen, and onKeyDown shows a toast on a back press
 * that comes more than 2000 ms after the previous key down.
 */
package com.brivivan.bus.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

/**
 * ActivityGroup容纳多个Activity切换
 * 
 */
public class Bus_ticketGroupActivity extends ActivityGroup {

	public static ActivityGroup group;
	/**
	 * Set only in onCreate and reused by skipToParentActivity to show the search screen again with
	 * the same intent.
	 */
	private static Intent intent;
	private long firstTime;
	private long secondTime;
	private long spaceTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		intent = new Intent(this, BusSerachActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		skipForActivity("BusSerachActivity", intent);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 carries the chosen date as a String under "time", which goes to the search
		// screen's static getMonth_Day_Week; data must be non-null for that code.
		if (1 == resultCode) {
			// 获取时间
			String time = (String) data.getExtras().get("time");
			BusSerachActivity.getMonth_Day_Week(time);
		}
	}

	/**
	 * 二次点击退出
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isShow;
		// Timing is taken in onKeyDown, so only key-down events received by the group move the
		// timestamps. The first press compares against 0 and shows the toast; a second press
		// within 2000 ms goes to the default handling.
		firstTime = System.currentTimeMillis();
		spaceTime = firstTime - secondTime;
		secondTime = firstTime;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {// 判断keyEvent.ACTION_DOWN
			// 比較兩次時間戳 小于2000退出 大于2000不退出
			if (spaceTime > 2000) {
				isShow = true;
				Toast.makeText(this.getApplicationContext(), "再按一次退出交运BUS",
						Toast.LENGTH_SHORT).show();
			} else {
				isShow = super.onKeyDown(keyCode, event);
			}
		} else {
			isShow = super.onKeyDown(keyCode, event);
		}
		return isShow;
	}

	public static void skipToParentActivity() {
		// Needs onCreate to have run, since both group and intent are set there.
		skipForActivity("BusSerachActivity", intent);
	}

	/**
	 * 
	 * Description 利用ActivityGroup启动新子Activity，刷新布局
	 * 
	 * @param activityName
	 * @param intent
	 */
	public static void skipForActivity(String activityName, Intent intent) {
		Window w = group.getLocalActivityManager().startActivity(activityName,
				intent);
		View view = w.getDecorView();
		group.setContentView(view);
	}
}
