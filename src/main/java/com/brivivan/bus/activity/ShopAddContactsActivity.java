/*
 * Lets the user enter a new delivery address, checks the fields, sends them to the server, then
 * reacts to the reply. getId binds the fields and points the submit button and the area field at
 * MyListener. Tapping the area opens a picker whose result fills both the area text and the area
 * id that is sent. A valid submit with a logged-in user shows a progress dialog and sends the
 * request. The static gHandler later receives the outcome and reads the list type through the
 * static activty reference set in onCreate.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.RegexPattern;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

/**
 * 添加收获地址
 */
public class ShopAddContactsActivity extends BaseActivity {
	/**
	 * Set in onCreate; the static handler reads type through it, so it points at the latest
	 * created instance.
	 */
	public static ShopAddContactsActivity activty;
	private static EditText webname;
	private static EditText mobile;
	private static EditText email;
	private static EditText addrs;
	private static EditText area;
	private static EditText tel;
	private Button addcontacts;
	private boolean isFlg = false;
	public static final int REQUESTCODE = 2999;
	public static final int RESULT = 3970;
	String type;
	String id;
	public static Handler gHandler = new Handler() {
		public void handleMessage(Message msg) {
			ShopAddContactsActivity.dismissDialog();
			if (!Thread.currentThread().isInterrupted()) {// 线程未被阻塞
				if (msg.getData() != null) {
					switch (msg.what) {
					case HanderConstant.ADD_CONTANCT_LIST:
						String json = msg.getData().getString("message");
						// The toast shows either way. Only a non-blank message counts as success:
						// it opens ContactsActivity with the list's type, passing on the wait
						// for a pick, and closes this screen.
						if (StringUtil.isBlank(json)) {
							Util.sendToast(myActivity, json);
						} else {
							Util.sendToast(myActivity, json);
							Intent intent = new Intent(myActivity,
									ContactsActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
							Bundle bundle = new Bundle();
							bundle.putString("type", activty.type);
							intent.putExtras(bundle);
							myActivity.startActivity(intent);
							myActivity.finish();
						}
						break;
					// A failed request shows the error and closes the screen, dropping what was
					// typed.
					case HanderConstant.ADD_CONTANCT_LIST_ERROR:
						String error = msg.getData().getString("SELECT_ERROR");
						Util.sendToast(myActivity, error);
						myActivity.finish();
						break;

					}
				}
			}

			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcontacts);
		getId();
		getRefresh(this);
		Cache.add(this);
		activty = this;
		Toolbar toolbar = BaseActivity.getToolbar(ShopAddContactsActivity.this);
		toolbar.setToolbarCentreText("新增地址");
		toolbar.showLeftButton();
		Toolbar.getToolbarButton(0).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						activty.finish();
					}
				});
		// Kept so that a successful save can reopen the contact list with the same type.
		type = getIntent().getStringExtra("type");
	}

	/**
	 * 通过ID获取所有的控件
	 */
	private void getId() {
		webname = (EditText) findViewById(R.id.addwebname);
		mobile = (EditText) findViewById(R.id.addmobile);
		email = (EditText) findViewById(R.id.addemail);
		area = (EditText) findViewById(R.id.addarea);
		addrs = (EditText) findViewById(R.id.addaddrs);
		tel = (EditText) findViewById(R.id.addtel);
		addcontacts = (Button) findViewById(R.id.addcontacts);
		// The same listener class serves both views; onClick tells them apart by view id.
		addcontacts.setOnClickListener(new MyListener());
		area.setOnClickListener(new MyListener());
	}

	public class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.addcontacts:
				// Checks run in order and stop at the first failure, whose alert is shown; break
				// leaves the switch, so nothing is sent.
				if (StringUtil.isBlank(webname.getText().toString())) {
					showAlertDialog("收货人不能为空", false, false);
					break;
				} else if (StringUtil.isBlank(area.getText().toString())) {
					showAlertDialog("请选择区域", false, false);
					break;
				} else if (StringUtil.isBlank(addrs.getText().toString())) {
					showAlertDialog("请填写正确的详细地址", false, false);
					break;
				} else if (StringUtil.isBlank(mobile.getText().toString())) {
					showAlertDialog("手机号码不能为空", false, false);
					break;
				} else if (!RegexPattern.isPhone(mobile.getText().toString())) {
					showAlertDialog("请输入正确的手机号码", false, false);
					break;
				} else if (StringUtil.isNotBlank(email.getText().toString())
						&& !RegexPattern.isZipCode(email.getText().toString())) {
					showAlertDialog("请输入正确的邮编", false, false);
					break;
				} else if (StringUtil.isBlank(tel.getText().toString())) {
					showAlertDialog("固定电话不能为空", false, false);
					break;
				} else if (!RegexPattern.isTel(tel.getText().toString())) {
					showAlertDialog("请输入固定电话", false, false);
					break;
				} else {
					isFlg = true;
					UserLoginResultPo lr = getCurrentUser();
					// With a user, the request goes out and the break skips the login screen; with
					// none, control falls out of the chain to the statement after it.
					if (lr != null) {
						// id is the value from the area picker's result; until one arrives it is
						// still null.
						String[] url = new String[] {
								"&member_id=" + lr.getMember_id(),
								"&name=" + webname.getText().toString(),
								"&addr=" + addrs.getText(),
								"&area=" + id,
								"&mobile=" + mobile.getText().toString(),
								"&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS()),
								"&zip=" + email.getText().toString(),
								"&tel=" + tel.getText().toString() };

						showProgressDialog(myActivity, "加载中............");
						SandService3.sendProtocol(
								Protocol.add_contact_delivery, url, "");
						break;
					}
				}
				// without a logged-in user the login screen opens instead
				startActivity(new Intent(myActivity, UserLoginActivity.class));
				break;
			case R.id.addarea:
				Intent intent = new Intent(ShopAddContactsActivity.this,
						ParseJsonActivity.class);
				intent.putExtra("type",0);
				// The picker's answer comes back through onActivityResult.
				startActivityForResult(intent, REQUESTCODE);
				break;
			}

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 2333 is accepted, whatever the request code; the city name goes into
		// the field and the id is kept for the area parameter.
		if (data != null && !data.equals("") && resultCode == 2333) {
			area.setText(data.getStringExtra("city"));
			id = data.getStringExtra("id");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 acts on the first press only, not on auto-repeat events from a held
		// key; the event still goes to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			myActivity.finish();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
