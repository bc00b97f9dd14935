/*
 * Builds the "more" screen, where five rows and the toolbar back button share one click listener
 * that dispatches on the clicked view's id. Most rows directly open another screen, a share
 * chooser or the dialer. The update-check row shows a progress dialog and sends a request through
 * SandService4. The static vhandler closes that dialog and either reports the outcome or opens
 * UpdateAppActivity with the message bundle.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService4;

public class MoreActivity extends BaseActivity {
	private LinearLayout more_LinearLayout01, more_LinearLayout02,
			more_LinearLayout03, more_LinearLayout04, more_LinearLayout05;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_activity);
		getRefresh(this);
		Cache.add(this);
		init();
		businessLogic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the getRefresh call from onCreate so it also runs each time the screen comes
		// back to the foreground.
		getRefresh(this);
	}

	private void businessLogic() {
		Toolbar toolbar = new Toolbar(
				MoreActivity.myActivity);
		toolbar.setToolbarCentreText("更多");
		toolbar.showLeftButton();
		// The toolbar button at index 0 goes to the same listener, whose titlebar_back_btn case
		// closes this screen.
		Button bt_left = Toolbar.getToolbarButton(0);
		bt_left.setOnClickListener(onClickListener);
	}

	private void init() {
		more_LinearLayout01 = (LinearLayout) this.findViewById(R.id.More_LinearLayout01);//意见反馈
		more_LinearLayout02 = (LinearLayout) this.findViewById(R.id.More_LinearLayout02);//检查更新
		more_LinearLayout03 = (LinearLayout) this.findViewById(R.id.More_LinearLayout03);//推荐朋友
		more_LinearLayout04 = (LinearLayout) this.findViewById(R.id.More_LinearLayout04);//关于应用
		more_LinearLayout05 = (LinearLayout) this.findViewById(R.id.More_LinearLayout05);//客服电话

		// 监听器
		more_LinearLayout01.setOnClickListener(onClickListener);
		more_LinearLayout02.setOnClickListener(onClickListener);
		more_LinearLayout03.setOnClickListener(onClickListener);
		more_LinearLayout04.setOnClickListener(onClickListener);
		more_LinearLayout05.setOnClickListener(onClickListener);

	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		// The feedback and about cases share this one Intent. setClass replaces its target each
		// time, but added flags accumulate, so once feedback has been opened the about launch also
		// carries FLAG_ACTIVITY_REORDER_TO_FRONT.
		Intent intent = new Intent();

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.More_LinearLayout01:// 意见反馈
				intent.setClass(myActivity, FeedbackActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				MoreActivity.this.startActivity(intent);
				break;
			case R.id.More_LinearLayout02:// 检查更新
				// Offline, no request is sent and only an alert appears; online, the progress
				// dialog stays up until vhandler dismisses it.
				if (Util.isConnectInternet(myActivity)) {
					showProgressDialog(myActivity, "正在连接服务器,请稍候.....", true);
					// Marks this screen as the requester of the update check, in a field inherited
					// from BaseActivity.
					updateName = "MoreActivity";
					// Each element is a query fragment starting with "&": the version name from
					// resources, fixed verType and pjtType codes, and the API name, which is also
					// passed separately to sendProtocol.
					String items[] = {
							"&useVer=" + getString(R.string.app_version_name),
							"&verType=" + "0", "&pjtType=" + "005",
							"&apiName=" + Protocol.APiupdateVer };
					SandService4.sendProtocol(Protocol.updateVer,
							items, Protocol.APiupdateVer);
				}else {
					BaseActivity.showAlertDialog("请连接网络后再试", false, false);
				}
				break;
			case R.id.More_LinearLayout03:// 推荐朋友
				Intent intent1 = new Intent(Intent.ACTION_SEND);
				intent1.setType("text/plain");
				intent1.putExtra(Intent.EXTRA_SUBJECT, "示例应用分享");
				intent1.putExtra(Intent.EXTRA_TEXT, "我最近在使用示例客运买票呢。我偷偷告诉你下载地址，不要告诉别人哦，\n下载地址:http://piao.example");
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The chooser lets the user pick the sharing app each time, with a plain-text
				// subject and body.
				myActivity.startActivity(Intent.createChooser(intent1, "分享"));
				break;
			case R.id.More_LinearLayout04:// 关于应用
				intent.setClass(myActivity, About_AppActivity.class);
				MoreActivity.this.startActivity(intent);
				break;
			case R.id.More_LinearLayout05:// 客服电话
				Uri uri1 = Uri
						.parse("tel:" + Protocol.CustomerService);
				// ACTION_DIAL opens the dialer with the customer-service number filled in; the
				// user still has to place the call.
				Intent in1 = new Intent("android.intent.action.DIAL", uri1);
				startActivity(in1);
				break;
			case R.id.titlebar_back_btn:
				finish();
				break;
			}
		}
	};
	
	public static Handler vhandler = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog is dismissed for every message; what values not matched below get no
			// other reaction.
			BaseActivity.dismissDialog();
			if (!Thread.currentThread().isInterrupted()) {
				Bundle bundle = msg.getData();
				if (msg.getData() != null) {
					switch (msg.what) {
					case HanderConstant.VERSION_SAME_AS_OLD:
						dismissDialog();
						BaseActivity.showAlertDialog("没有检测到新版本！", true, false );
						break;
					case HanderConstant.VERSION_NEW_VERSION:
						dismissDialog();
						Intent intent = new Intent(
								myActivity,
								UpdateAppActivity.class);
						intent.putExtra(
								"jsonOfBundle", bundle);
						myActivity.startActivity(intent);
						break;
					case HanderConstant.SHOP_BUS_ERROE:
						String error = msg.getData().getString(
								"SELECT_ERROR");
						BaseActivity.showAlertDialog(error,
								false, false);
						break;
					case HanderConstant.VERSION_ERROR:
						dismissDialog();
						BaseActivity.showAlertDialog(
								bundle.getString("jsonOfVesionResult"), true, false);
						break;
					}
				}
			}
			super.handleMessage(msg);
		}
	};

}
