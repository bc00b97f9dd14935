/*
 * Resets a forgotten password. The user enters a login name, which may be an email or a phone
 * number, plus the phone number that should receive the new password. Both are validated and
 * connectivity is checked before a reset request goes to SandService4. The static handler then
 * closes the progress dialog and shows a toast with the outcome.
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

public class User_ForgetPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private Button bt_back;
	private Button bt_update;
	private Button bt_cancel;
	private EditText et_name;
	private EditText et_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_forgetpassword);
		getRefresh(this);
		Cache.add(this);
		new Toolbar(this).setToolbarCentreText("密码重置");
		// Index 0 of the shared Toolbar is the back button; it is made visible and routed to
		// onClick below.
		bt_back = Toolbar.getToolbarButton(0);
		bt_update = (Button) findViewById(R.id.Forget_bt_update);
		bt_cancel = (Button) findViewById(R.id.Forget_bt_cancel);

		et_name = (EditText) findViewById(R.id.Forget_et_login_name);
		et_phone = (EditText) findViewById(R.id.Forget_et_phone);
		
		bt_back.setVisibility(View.VISIBLE);
		bt_back.setOnClickListener(this);
		bt_update.setOnClickListener(this);
		bt_cancel.setOnClickListener(this);
	}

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
		case R.id.Forget_bt_cancel://---------取消按钮
			finish();
			break;
		case R.id.Forget_bt_update://---------更新按钮
			String name = et_name.getText().toString();
			String phone = et_phone.getText().toString();
			// The login name passes if it matches either the email pattern or the phone pattern.
			if(!RegexPattern.isEmail(name)&&!RegexPattern.isPhone(name)){
				Toast.makeText(this,"请输入正确的邮箱或手机号",Toast.LENGTH_LONG).show();
				break;
			}
			if(!RegexPattern.isPhone(phone)){
					Toast.makeText(this,"请输入正确的用于接收密码的手机号码",Toast.LENGTH_LONG).show();
				break;
			}
			// Connectivity is checked before any dialog is shown, so an offline tap only produces
			// this toast.
			if(!Util.isConnectInternet(this)){
				Toast.makeText(this, "请连接网络后再试", Toast.LENGTH_LONG).show();
			}
			else{
			// When the current activity is embedded in a parent activity, the dialog is attached
			// to the parent instead.
			showProgressDialog(
					BaseActivity.myActivity.getParent() == null ? BaseActivity.myActivity
							: BaseActivity.myActivity.getParent(), "正在重置中,请稍候......",
					true);
				String method = "userinfomodify";
			String mid = Protocol.merId;// 商户编号
			String bizType = "05";// 05重置密码
			// bizType "05" with pwdType "1" identifies the account only by username; the password
			// and card fields are sent empty.
			String bizInfo = "{\"pwdType\":\"1\",\"username\":\""
					+ name + "\",\"logPwd\":\"\",\"newPwd\":\"\",\"cardNo\":\"\"}";// bizInfo参数
			String[] url = { "&method=" + method,
					  "&apiName=" + Protocol.informationModify,
					  "&mid=" + mid,
					  "&bizType=" +bizType,
					   "&phoneNumber=" +phone,
					  "&bizInfo=" + bizInfo };
				SandService4.sendProtocol(Protocol.informationModify, url,
						"User_ForgetPasswordActivity");
			}
			break;
		}
	}

	// 定义handler的obj
	public static Handler handler = new Handler() {
		// 重写handleMessage方法,根据msg中what的值判断是否要更新UI
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 17160:// 重置成功
				dismissDialog();
				Toast.makeText(myActivity, "密码已重置,请您注意查收短信", Toast.LENGTH_LONG)
						.show();
				break;
			case 17270:// 重置失败
				dismissDialog();
				// The failure text comes from the "errorMsg" key of the message bundle.
				Bundle bundle = msg.getData();
				Toast.makeText(myActivity,
						"密码重置失败: " + bundle.getString("errorMsg") + " 请稍候再试",
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	};
}
