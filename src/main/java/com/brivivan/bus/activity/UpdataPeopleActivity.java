/*
 * Edits an existing delivery contact passed in as a serialized Receiver and sends the changes to
 * the server. onCreate binds the fields, then fills them from the receiver, hiding the zip row
 * when the receiver has no zip. Tapping the area field or its row opens a region picker, whose
 * result replaces the shown area and stores its id. Saving runs a chain of checks that shows only
 * the first failure, then sends the form through SandService3 behind a progress dialog. The static
 * gHandler takes the reply, dismisses the dialog, and on a non-blank reply opens ContactsActivity
 * and closes this screen.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.Receiver;
import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.RegexPattern;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

public class UpdataPeopleActivity extends BaseActivity {

	private EditText webname;// 联系人姓名
	private EditText mobile;// 手机号码
	private EditText tel;// 固定电话
	private EditText email;// 邮政编码
	private EditText addrs;// 具体地址
	private EditText area;// 地区
	/**
	 * Null until the region picker returns; while it is null the save request falls back to
	 * receiver.area.
	 */
	private String id;// 返回的地区值

	private LinearLayout arealayout;

	private Button btn_savemyinfo;

	private LinearLayout updatelayput;
	private View updataview;

	/**
	 * Contact being edited, read from the launching intent; its addr_id names the record in the
	 * save request and its area is the fallback area value.
	 */
	private Receiver receiver;
	/**
	 * Request code passed to the region picker; onActivityResult checks only the result code, not
	 * this value.
	 */
	public final static int REQUESTCODE = 5555;
	private boolean isFlg = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatecontacts);
		// 重新获取数据
		getRefresh(this);
		Cache.add(this);
		// Must run before businessLogic, which writes into the EditText fields bound here; in the
		// other order those fields would still be null.
		getId();
		businessLogic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 地区选择页面返回的结果码
		if (resultCode == 2666) {
			area.setText(data.getStringExtra("city"));
			id = data.getStringExtra("id");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 获得控件并设置监听
	 */
	private void getId() {
		webname = (EditText) findViewById(R.id.webname);
		mobile = (EditText) findViewById(R.id.mobile);
		email = (EditText) findViewById(R.id.email);
		area = (EditText) findViewById(R.id.aarea);
		addrs = (EditText) findViewById(R.id.addrs);
		tel = (EditText) findViewById(R.id.tel);
		arealayout = (LinearLayout) findViewById(R.id.arealayout);
		btn_savemyinfo = (Button) findViewById(R.id.btn_savemyinfo);

		updatelayput = (LinearLayout) findViewById(R.id.updatelayput);
		updataview = findViewById(R.id.updataview);

		// Each listener is a separate MyListener instance, but all of them share the same switch
		// on view id.
		btn_savemyinfo.setOnClickListener(new MyListener());
		area.setOnClickListener(new MyListener());
		arealayout.setOnClickListener(new MyListener());

	}

	/**
	 * 设置标题栏并填充联系人信息
	 */

	public void businessLogic() {
		Toolbar toolbar = getToolbar(this);
		toolbar.setToolbarCentreText("修改地址");
		toolbar.showLeftButton();
		Toolbar.getToolbarButton(0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myActivity.finish();
			}
		});
		// The launcher must put a Receiver under "contacts" in the extras, or this line fails.
		receiver = (Receiver) getIntent().getExtras().getSerializable("contacts");
		webname.setText(receiver.name);
		mobile.setText(receiver.mobile);
		// With an empty or null zip, both the zip row and its divider are hidden; the field then
		// stays empty, so the zip format check on save is skipped.
		if (receiver.zip != null && !receiver.zip.equals("")) {
			email.setText(receiver.zip);
		} else {
			updatelayput.setVisibility(View.GONE);
			updataview.setVisibility(View.GONE);
		}
		area.setText(receiver.area);
		addrs.setText(receiver.addr);
		tel.setText(receiver.tel);
	}

	public class MyListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// The area field and its enclosing row both open ParseJsonActivity with type 5.
			case R.id.aarea:
			case R.id.arealayout:

				Intent intent = new Intent(UpdataPeopleActivity.this, ParseJsonActivity.class);
				intent.putExtra("type", 5);
				startActivityForResult(intent, REQUESTCODE);
				break;
			case R.id.btn_savemyinfo:
				// Checks run in this order and only the first failing one is shown: name, area,
				// address, mobile presence and then format, zip format only if non-blank, landline
				// presence and then format. For example, a blank name with a bad mobile shows only
				// the name message.
				if (StringUtil.isBlank(webname.getText().toString())) {

					showAlertDialog("用户名不能为空", false, false);
				}

				else if (StringUtil.isBlank(area.getText().toString())) {
					showAlertDialog("请选择地区", false, false);
				} else if (StringUtil.isBlank(addrs.getText().toString())) {
					showAlertDialog("请填写正确的地址", false, false);
				} else if (StringUtil.isBlank(mobile.getText().toString())) {
					showAlertDialog("手机号码不能为空", false, false);
				} else if (!RegexPattern.isPhone(mobile.getText().toString())) {
					showAlertDialog("请输入正确的手机号码", false, false);
				}
				// 邮编判断
				else if (StringUtil.isNotBlank(email.getText().toString())
						&& !RegexPattern.isZipCode(email.getText().toString())) {
					showAlertDialog("请输入正确的邮编", false, false);
				} else if (StringUtil.isBlank(tel.getText().toString())) {
					showAlertDialog("固定电话不能为空", false, false);
				} else if (!RegexPattern.isTel(tel.getText().toString())) {
					showAlertDialog("请输入正确的固定电话", false, false);
				} else {
					isFlg = true;

					UserLoginResultPo lr = getCurrentUser();
					// With no current user, nothing is sent and no dialog is shown.
					if (lr != null) {
						// Without a new pick the area stays the one shown (the region's names).
						String[] url = { "&member_id=" + lr.getMember_id(), "&addr=" + addrs.getText(),
								"&addr_id=" + receiver.addr_id, "&name=" + webname.getText().toString(),
								"&area=" + (id != null ? id : receiver.area), "&mobile=" + mobile.getText().toString(),
								"&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS()),
								"&zip=" + email.getText().toString(), "&tel=" + tel.getText().toString() };
						// gHandler dismisses this dialog when any reply message arrives.
						showProgressDialog(myActivity, "加载中............");
						SandService3.sendProtocol(Protocol.update_contact_delivery, url, null);
					}
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 联系人
	 */
	public static Handler gHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismisses the progress dialog for every message, before the message type is checked.
			dismissDialog();
			if (!Thread.currentThread().isInterrupted() && msg.getData() != null) {
				switch (msg.what) {
				case HanderConstant.UPDATE_LIST:
					String statusJSON = msg.getData().getString("jsonList");
					// On a blank reply, shows a toast and stays on this screen; otherwise shows a
					// toast, opens ContactsActivity with type "1", and finishes.
					if (StringUtil.isBlank(statusJSON)) {
						Util.sendToast(myActivity, statusJSON);
					} else {
						Util.sendToast(myActivity, statusJSON);
						Intent intent = new Intent(myActivity, ContactsActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("type", "1");

						intent.putExtras(bundle);
						myActivity.startActivity(intent);
						myActivity.finish();
					}
					break;
				case HanderConstant.UPDATE_ERROR:
					// The error text arrives under the "SELECT_ERROR" key.
					String error_Select = msg.getData().getString("SELECT_ERROR");
					Util.sendToast(myActivity, error_Select);
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
	};
}
