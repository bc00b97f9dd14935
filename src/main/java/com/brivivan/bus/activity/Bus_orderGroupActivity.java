/*
 * Hosts the bus order screens as child activities inside one window, using the group's
 * LocalActivityManager. onCreate stores this instance in the static group field. It then shows the
 * login screen, tagged with this class name as its origin, when no user is logged in, or the
 * ticket order list otherwise. Children switch screens through the static skipForActivity, back
 * presses go to the current child, and dispatchKeyEvent shows a toast on a back press that comes
 * more than 2000 ms after the previous key event.
 */
package com.brivivan.bus.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.brivivan.sandlife.base.BaseActivity;

/**
 * ActivityGroup容纳多个Activity切换
 */
public class Bus_orderGroupActivity extends ActivityGroup {

	/**
	 * Shared with child screens through skipForActivity; it is null until onCreate runs, so that
	 * method must not be called earlier.
	 */
	public static ActivityGroup group;
	private long firstTime;
	private long secondTime;
	private long spaceTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		Intent mIntent;
		String activityName;
		if (BaseActivity.getCurrentUser() == null) {// 进入前判断登陆
			mIntent = new Intent(this, UserLoginActivity.class);
			mIntent.putExtra("origin", "Bus_orderGroupActivity");
			activityName = "UserLoginActivity";
			mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else {
			mIntent = new Intent(this, MyBusTicketOrderActivity.class);
			activityName = "MyBusTicketOrderActivity";
			mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		skipForActivity(activityName, mIntent);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// Hands the back press to whichever child is shown, so that child decides whether to go
		// back or finish.
		group.getLocalActivityManager().getCurrentActivity().onBackPressed();
	}

	/**
	 * 二次点击退出
	 * 
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isShow;
		// The time is taken on every dispatched key event, so spaceTime is the gap since the
		// previous event of any kind; on the first event secondTime is 0, so the gap is the whole
		// clock value and the toast shows.
		firstTime = System.currentTimeMillis();
		spaceTime = firstTime - secondTime;
		secondTime = firstTime;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {// 判断keyEvent.ACTION_DOWN
			// 比較兩次時間戳 小于2000退出 大于2000不退出
			if (spaceTime > 2000) {
				isShow = true;
				Toast.makeText(this.getApplicationContext(), "再按一次退出交运BUS_order", 0).show();
			} else {
				isShow = super.dispatchKeyEvent(event);
			}
		} else {
			isShow = super.dispatchKeyEvent(event);
		}
		return isShow;
	}

	/**
	 * 
	 * Description 利用ActivityGroup启动新子Activity，刷新布局
	 * 
	 */
	public static void skipForActivity(String activityName, Intent intent) {
		// Starts the child under the given id and puts its decor view in place of the group's
		// whole content.
		Window w = group.getLocalActivityManager().startActivity(activityName,
				intent);
		View view = w.getDecorView();
		group.setContentView(view);
	}
}
