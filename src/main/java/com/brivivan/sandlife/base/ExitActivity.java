/*
 * Screens that extend this class ask before quitting. The first back press, or a call to tuichu,
 * opens a confirmation whose OK finishes each activity in Cache.list, clears the cached user and
 * kills the process. Its own static myActivity hides BaseActivity's; getRefresh sets both and must
 * run first, since the dialog is built on it. A separate handler shows server errors or returned
 * text as alerts without closing the screen.
 */
package com.brivivan.sandlife.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.brivivan.command.ManageCommand;
import com.brivivan.sandlife.user.UserloginProtocol;
import com.brivivan.servers.Protocol;

import java.util.List;

public class ExitActivity extends BaseActivity {
	private static UserloginProtocol uProtocol;// 登陆协议
	private static ManageCommand manageCommand;
	/**
	 * Hides BaseActivity.myActivity, and code in this class reads this copy, so both copies must
	 * be set; getRefresh sets both.
	 */
	public static Activity myActivity;

	/**
	 * 获取 调用每个类
	 */
	public static void getRefresh(Activity mActivity) {
		myActivity = mActivity;
		BaseActivity.getRefresh(mActivity);
		if (ManageCommand.commads == null || ManageCommand.commads.size() == 0) {
			Protocol.setUrl();
			manageCommand = new ManageCommand();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 opens the dialog only for the first press of a held key. Returning
		// true consumes the event, so the default back action does not finish the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			new AlertDialog.Builder(myActivity).setTitle("提示").setMessage("确定退出吗?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							List<Activity> list = Cache.list;
							for (int i = 0; i < list.size(); i++) {
								System.out.println("要关闭页面："+list.get(i).getPackageName());
							}
							for (Activity activity : list) {
								System.out.println("要关闭页面2："+activity);
								activity.finish();
							}
							BaseActivity.setCurrentUser(null);
							android.os.Process.killProcess(android.os.Process
									.myPid());
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							return;
						}
					}).create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs the same confirmation and exit steps as the back-key path, for code that starts the
	 * exit itself.
	 */
	public void tuichu() {
		new AlertDialog.Builder(myActivity).setTitle("提示").setMessage("确定退出吗?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						List<Activity> list = Cache.list;
						for (int i = 0; i < list.size(); i++) {
							System.out.println("要关闭页面："+list.get(i).getPackageName());
						}
						for (Activity activity : list) {
							System.out.println("要关闭页面2："+activity);
							activity.finish();
						}
						BaseActivity.setCurrentUser(null);
						android.os.Process.killProcess(android.os.Process
								.myPid());
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				}).create().show();
	}

	public static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// 中断线程
			if (Thread.currentThread().isInterrupted()) {
				return;
			}
			Bundle bundle = msg.getData();
			if (bundle == null) {
				return;
			}

			// Codes 20172 and 30258 mean something different here than in BaseActivity's handler.
			// Here 30258 shows the string stored under "json", and neither branch dismisses the
			// progress dialog.
			switch (msg.what) {
			case 20172:// 网络错误
				BaseActivity.showAlertDialog("接网络错误", false, false);
				break;

			case 30258: // 显示返回的信息
				String json = bundle.getString("json");
				BaseActivity.showAlertDialog(json, false, false);
				break;

			}

		}

	};

}
