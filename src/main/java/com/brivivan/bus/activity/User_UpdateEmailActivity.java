/*
 * Lets the logged-in user change their email address. The toolbar's right button, labelled "修改",
 * validates the address and, when the device is online, sends a modify request with bizType "01"
 * for the current user id. The static handler closes the progress dialog and toasts success or
 * failure.
 */
package com.brivivan.bus.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.util.RegexPattern;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService4;

public class User_UpdateEmailActivity extends BaseActivity implements
		View.OnClickListener {
	private Button bt_back;
	private Button bt_right;
	private EditText et_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_update_email);
		getRefresh(this);
		Cache.add(this);
		// 表头
		Toolbar toolbar = new Toolbar(myActivity);
		toolbar.setToolbarCentreText("修改邮箱");
		bt_back = Toolbar.getToolbarButton(0);// 返回键
		bt_back.setVisibility(View.VISIBLE);
		bt_right = Toolbar.getToolbarButton(1);// 右键
		bt_right.setVisibility(View.VISIBLE);
		bt_right.setText("修改");

		et_address = (EditText) findViewById(R.id.user_update_email_ed_address);// -----------邮箱地址

		bt_back.setOnClickListener(this);
		bt_right.setOnClickListener(this);

	}

	/** 每次启动该activity都刷新一下 */
	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back_btn:
			finish();
			break;

		case R.id.titlebar_right_btn:
			// Only an address that passes RegexPattern.isEmail reaches udpate; otherwise a toast
			// is shown and no request is sent.
			if (!RegexPattern.isEmail(et_address.getText().toString())) {
				Toast.makeText(this, "请输入正确的email地址", 1).show();
			} else {

				udpate();
			}
			break;

		}
	}

	/** 修改邮箱 */
	protected void udpate() {
		// Returns before showing the progress dialog, so nothing needs dismissing when offline.
		if (!Util.isConnectInternet(this)) {
			Toast.makeText(this, "请连接网络后再试", Toast.LENGTH_LONG).show();
			return;
		}
		showProgressDialog(BaseActivity.myActivity, "正在保存，请稍候......", true);
		String bizType = "01";
		String bizInfo = "{\"eMail\":\"" + et_address.getText().toString()
				+ "\"}";// bizInfo参数

		// userId comes from BaseActivity.getCurrentUser(), so a user must be logged in for this
		// request.
		String[] urls = { "&method=userinfomodify",
				"&apiName=" + Protocol.informationModify,
				"&mid=" + Protocol.merId,
				"&userId=" + BaseActivity.getCurrentUser().getUserid(),
				"&bizType=" + bizType, "&bizInfo=" + bizInfo };

		SandService4.sendProtocol(Protocol.informationModify, urls,
				"User_UpdateEmailActivity");

	}

	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The bundle is read once for all cases, but only the failure case uses its "msg"
			// value.
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case 17710:// 更改邮箱失败
				dismissDialog();
				Toast.makeText(
						myActivity,
						"修改邮箱失败," + bundle.getString("msg") + "请稍候再试",
						Toast.LENGTH_LONG).show();
				break;
			case 17600:// 更改邮箱成功
				dismissDialog();
				Toast.makeText(myActivity, "邮箱已修改", Toast.LENGTH_LONG).show();
				break;
			// Any other message code is ignored and leaves the progress dialog open.
			default:
				break;
			}
		}

	};

}
