/*
 * Static helpers shared by the app's screens. Static fields hold the screen in front (myActivity),
 * the cached login result and a single progress dialog, and a static Handler turns background
 * result codes into closing that dialog and then showing an alert or opening login. getRefresh
 * must run for a screen before showAlertDialog or the handler are used, because both use
 * myActivity as their context and as the screen to finish. showProgressDialog replaces any open
 * dialog and dismissDialog clears it, so at most one dialog is referenced at a time.
 */
package com.brivivan.sandlife.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.UserLoginActivity;
import com.brivivan.command.ManageCommand;
import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;

import java.lang.reflect.Field;

public class BaseActivity extends Activity {
	public static final String ENCODING = "UTF-8";
	public static Bundle bundle = null;// 传递
	/**
	 * The only store of the logged-in user, set and read through setCurrentUser and
	 * getCurrentUser. The 50430 branch below and ExitActivity's exit path both set it to null.
	 */
	private static UserLoginResultPo myLoginResult = null;// 登陆后的缓存个人信息
	/**
	 * Set by getRefresh, which must run before showAlertDialog or the handler use this as their
	 * context.
	 */
	public static Activity myActivity; // view更新的
	public static ProgressDialog menuDialog = null;// 进度等待的对话框
	public static boolean mobile = true;
	public static String barcodeToPayString = null;

	public static String updateName = "StartApp_Activity";

	public static String basePhoneNumber = "";
	public static String typeNetwork = "";

	/**
	 * 获取 调用每个类
	 */
	public static void getRefresh(Activity mActivity) {
		myActivity = mActivity;
		System.out.println("baseActivity===" + myActivity);
		// The command table is built only while ManageCommand.commads is null or empty, so each
		// screen can call this on entry without rebuilding it; Protocol.setUrl runs just before
		// the constructor.
		if (ManageCommand.commads == null || ManageCommand.commads.size() == 0) {
			Protocol.setUrl();
			new ManageCommand();
		}
	}

	/**
	 * 显示等待弹出框<br>
	 * 
	 * @param activity
	 * @param msg
	 */
	public static void showProgressDialog(Activity activity, String msg) {

		// The old dialog is dismissed first because the field is about to be overwritten, and the
		// old window would otherwise stay open with nothing left to close it.
		if (menuDialog != null) {
			menuDialog.dismiss();
		}
		// An activity hosted inside another has a non-null parent, and the dialog is then built on
		// that top-level activity.
		menuDialog = new ProgressDialog(activity.getParent() != null ? activity
				.getParent() : activity);
		menuDialog.setMessage(msg);
		menuDialog.setCancelable(false);
		menuDialog.cancel();
		menuDialog.show();

	}

	/**
	 * Unlike the overload above, this one always builds the dialog on the given activity even when
	 * it has a parent, and flag decides whether back can dismiss it.
	 */
	public static void showProgressDialog(Activity activity, String msg,
			boolean flag) {

		if (menuDialog != null) {
			menuDialog.dismiss();
		}
		menuDialog = new ProgressDialog(activity);
		menuDialog.setMessage(msg);
		if (flag) {
			menuDialog.setCancelable(flag);
		} else {
			menuDialog.setCancelable(flag);
		}
		menuDialog.cancel();
		if (!menuDialog.isShowing()) {
			menuDialog.show();
		}

	}

	/**
	 * 结束等待弹出框<br>
	 */
	public static void dismissDialog() {
		if (menuDialog != null) {
			menuDialog.dismiss();
			menuDialog = null;
		} else {
			menuDialog = null;
		}
	}

	/**
	 * 获取 TitleBar
	 * 
	 * @param mActivity
	 *            当前 Activity
	 */
	public static Toolbar getToolbar(Activity mActivity) {
		Toolbar toolbar = new Toolbar(mActivity);
		toolbar.show();
		return toolbar;
	}

	/**
	 * 缓存当前登录信息<br>
	 */
	public static void setCurrentUser(final UserLoginResultPo loginResult) {
		if (myLoginResult != null) {
			myLoginResult = null;
			myLoginResult = loginResult;
		} else {

			myLoginResult = loginResult;
		}
	}

	/**
	 * 获取当前的登陆信息<br>
	 */
	public static UserLoginResultPo getCurrentUser() {

		return myLoginResult;
	}

	/**
	 * 警告对话框
	 * 
	 * @param msg
	 *            显示信息
	 */
	public static void showAlertDialog(String msg, final boolean fag,
			boolean fag2) {

		// When fag is true, the dialog ignores back and OK finishes myActivity; fag2 shows the
		// Cancel button. Example: the 10086 branch passes (msg, true, false), which gives an
		// OK-only dialog whose press also closes the current screen.
		Dialog dialog = null;

		if (myActivity.getParent() != null) {
			dialog = new Dialog(myActivity.getParent(), R.style.myDialog);
		} else {
			dialog = new Dialog(myActivity, R.style.myDialog);
		}
		final Dialog dialog1 = dialog;
		View dialog_view = LayoutInflater.from(myActivity).inflate(
				R.layout.bus_order_dialog, null);

		Button bt_confrim_check = (Button) dialog_view
				.findViewById(R.id.BusOrder_bt_confirm_check);
		Button bt_confrim_submit = (Button) dialog_view
				.findViewById(R.id.BusOrder_bt_confirm_submit);

		TextView tv_title_txt = (TextView) dialog_view
				.findViewById(R.id.titlebar_title_txt);
		tv_title_txt.setText(R.string.BusOrder_string_prompt);

		TextView message = (TextView) dialog_view
				.findViewById(R.id.BusOrder_dialog_tv_content);
		message.setText(msg);
		bt_confrim_check.setText("确定");
		bt_confrim_submit.setText("取消");
		if (fag2) {
			bt_confrim_submit.setVisibility(View.VISIBLE);
		} else {
			bt_confrim_submit.setVisibility(View.GONE);
		}
		bt_confrim_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog1.dismiss();
				if (fag) {
					myActivity.finish();
				}

			}
		});
		bt_confrim_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog1.dismiss();
			}
		});
		if (fag) {
			dialog.setCancelable(false);
		} else {
			dialog.setCancelable(true);
		}
		dialog.setContentView(dialog_view);
		dialog.show();

	}

	/**
	 * 通过名字获取资源ID
	 * 
	 * @param className
	 *            应用的包名称
	 * @param typeName
	 *            属性分类
	 * @param fieldName
	 *            属性名称
	 * @return 失败为-1
	 */
	public static int getResourceId(String className, String typeName,
			String fieldName) {
		// Example: ("com.brivivan.bus.activity.R", "layout", "bus_order_dialog") reads field
		// bus_order_dialog of class com.brivivan.bus.activity.R$layout. Returns -1 when any argument
		// is null or any reflection step throws.
		if ((className != null) && (typeName != null)
				&& (fieldName != null)) {
			try {
				Class rClass = Class.forName(className + "$"
						+ typeName);
				Field field = rClass.getField(fieldName);
				// field.get ignores its instance argument for a static field, but newInstance must
				// still succeed; any exception lands in the catch and the method returns -1.
				Object value = field.get(rClass.newInstance());

				// The value is parsed from its string form, so a field that is not an int, such as
				// an array, fails to parse and also gives -1.
				return Integer.parseInt(value.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	/**
	 * 请求后台数据回调
	 */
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

			// The cases are literal numbers, not HanderConstant values. 10086 and 20172 pass true,
			// so OK also finishes myActivity, while 30258 and 40344 leave the screen open.
			switch (msg.what) {
			case 10086:// 网络错误提示
			{
				dismissDialog();

				showAlertDialog("服务器访问失败", true, false);
				break;
			}

			case 20172:// 返回数据解析失败
				dismissDialog();
				showAlertDialog("服务器返回数据错误", true, false);
				break;
			case 30258:
				dismissDialog();
				showAlertDialog("服务器访问失败", false, false);
				break;
			case 40344: // 提示
			{
				// The sender must put the alert text under exactly the key "10086*4".
				String mesg = bundle.getString("10086*4");
				dismissDialog();
				showAlertDialog(mesg, false, false);
				break;
			}
			// For an expired login, the cached user is dropped first so getCurrentUser returns
			// null. Login is then started on top of myActivity, which is not finished.
			case 50430:// 登录失效
				dismissDialog();
				setCurrentUser(null);
				Util.sendToast(myActivity, "登录已失效,请重新登录");
				Intent intent = new Intent();
				intent.setClass(myActivity, UserLoginActivity.class);
				myActivity.startActivity(intent);

				break;
			}

		}

	};

}
