/*
 * Holds shared UI and system helpers: network check, toasts, single-choice and confirm dialogs,
 * strikethrough text, screen size, list row backgrounds and the app version name. CreateDialog's
 * positive button either opens MenuHomeActivity with type 2, or, for a signed-in user, shows a
 * progress dialog. In that second case it also sends the delete-favourite request through
 * SandService3 with member, session, timestamp and goods id.
 */
package com.brivivan.sandlife.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.widget.MenuHomeActivity;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

/**
 * 公共工具
 */
public class Util {

	// 调试输出
	public static void print(String msg) {
		System.out.println(msg);
	}

	// 是否有可用网络
	public static boolean isConnectInternet(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no connectivity service or no active network, the answer is false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void sendToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 单选列表对话框, 选中项写入 textView
	 */
	public static void onCreateDialog(Activity activity, final TextView textView, final String[] items, String title) {
		new AlertDialog.Builder(activity).setTitle(title)
				.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						textView.setText(items[which]);
						dialog.dismiss();
					}
				}).show();
	}

	// 删除线(市场价)
	public static CharSequence strickout(String text) {
		SpannableString sp = new SpannableString(text);
		// The span covers the whole text, so all of it is struck through.
		sp.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}

	/**
	 * 屏幕尺寸: 1 宽, 2 高
	 */
	public static int getSystemSize(Activity activity, int which) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Any value other than 2 returns the width.
		return which == 2 ? dm.heightPixels : dm.widthPixels;
	}

	/**
	 * 列表行背景: 只有一行、第一行、中间行、最后一行
	 */
	public static int getBackground(int count, int position) {
		// A single row gets the fully rounded drawable even though it is also position 0. For
		// count 3, positions 0, 1 and 2 get top, middle and bottom.
		if (count == 1) {
			return R.anim.app_list_corner_round;
		} else if (position == 0) {
			return R.anim.button_selector_top;
		} else if (position == count - 1) {
			return R.anim.button_selector_buttom;
		}
		return R.anim.button_selector_inthe;
	}

	/**
	 * type "1": 加入购物车后, 确定去购物车; type "2": 确定取消收藏 goodsId
	 */
	public static void CreateDialog(final Activity activity, String title, String msg, String okText,
			String cancelText, final String type, final String goodsId) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
				.setPositiveButton(okText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if ("1".equals(type)) {
							Intent intent = new Intent(activity, MenuHomeActivity.class);
							intent.putExtra("type", 2);
							activity.startActivity(intent);
						} else if ("2".equals(type) && BaseActivity.getCurrentUser() != null) {
							// Each query piece starts with &, and the task value is the current
							// yyyyMMddHHmmss time.
							String[] url = new String[] {
									"&member_id=" + BaseActivity.getCurrentUser().getMember_id(),
									"&session_id=" + BaseActivity.getCurrentUser().getSession_id(),
									"&task=" + TimeUtil.getDateTimeYMDHMS(),
									"&goods_id=" + goodsId };
							// The progress dialog is shown before the request is sent.
							BaseActivity.showProgressDialog(activity, "加载中..........");
							SandService3.sendProtocol(Protocol.store_open_doDelFavorite, url, "shopfav");
						}
					}
				})
				.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	public static String getVersionName(Activity activity) {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// A lookup failure gives the empty string.
			return "";
		}
	}
}
