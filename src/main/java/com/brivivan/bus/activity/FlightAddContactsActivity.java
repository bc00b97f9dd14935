/*
 * Adds a contact from a name and a mobile number. The button listener validates both, then sends a
 * contact_insert request through SandService3 with the current user's member id; the other fields
 * are fixed or empty. gHandler handles two message kinds. FLIGHT_CONTACT shows the message text,
 * opens FlightContactsActivity and closes this screen. FLIGHT_CONTACT_ERROR only shows the error
 * text. The EditTexts are static and are bound in getId, which onCreate calls before any click can
 * read them.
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
import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.RegexPattern;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

public class FlightAddContactsActivity extends BaseActivity {
	private Button flight_contacts;
	private static EditText flight_webname, flight_mobile;
	public LinearLayout flightcontacts;
	private static EditText flight_card_type;
	public static final int REQUESTCODE = 4444;

	/**
	 * The options offered by the card-type dialog in the flightcontacts case.
	 */
	String[] carditems = { "身份证", "护照", "其他" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_add_contacts);
		getId();
		getRefresh(this);
		Cache.add(this);
		Toolbar toolbar = getToolbar(this);
		toolbar.setToolbarCentreText("添加联系人");
	}

	protected void onResume() {
		super.onResume();
		getRefresh(this);
	}
	
	private void getId() {
		flight_contacts = (Button) findViewById(R.id.flight_contacts);
		flight_webname = (EditText) findViewById(R.id.flight_webname);
		flight_mobile = (EditText) findViewById(R.id.flight_mobile);

		flight_contacts.setOnClickListener(new MyListener());
	}

	public class MyListener implements View.OnClickListener {
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.flight_contacts:

				// Checks run in order: name present, mobile present, then mobile format. The first
				// failure shows its alert and nothing is sent.
				if (StringUtil.isBlank(flight_webname.getText().toString())) {
					showAlertDialog("用户名不能为空", false, false);
				} else if (StringUtil.isBlank(flight_mobile.getText().toString())) {
					showAlertDialog("手机号码不能为空", false, false);
				} else {
					if(!RegexPattern.isPhone(flight_mobile.getText().toString())){
						showAlertDialog("请输入正确的手机号码", false, false);
					}else{
						UserLoginResultPo lr = getCurrentUser();
						// With no current user, nothing is sent and no message is shown.
						if (lr != null) {
							// Each entry is a ready "&key=value" fragment; a name typed as Li
							// gives "&name=Li". The task value is the MD5 of the current date-time
							// string, card_type is fixed at 1, and area, zip, addr, card_number
							// and sex are sent empty.
							String[] url = {
									"&member_id=" + lr.getMember_id(),
									"&name=" + flight_webname.getText().toString(),
									"&area=",
									"&mobile=" + flight_mobile.getText().toString(),
									"&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS()),
									"&zip=",
									"&card_type=1",
									"&addr=",
									"&card_number=",
									"&sex=" };
							// A progress dialog is shown before the request; gHandler dismisses it
							// first thing on any message it handles.
							BaseActivity.showProgressDialog(myActivity, "加载中............");
							SandService3.sendProtocol(Protocol.contact_insert, url, null);
						}
					}
				}
				
				break;

			case R.id.flightcontacts:
				Util.onCreateDialog(FlightAddContactsActivity.this,
						flight_card_type, carditems, "选择证件类型");
				break;
			default:
				break;
			}

		}

	}

	public static Handler gHandler = new Handler() {
		public void handleMessage(Message msg) {
			BaseActivity.dismissDialog();
			if (!Thread.currentThread().isInterrupted() && msg.getData() != null) {
				switch (msg.what) {

				case HanderConstant.FLIGHT_CONTACT: {
					
					// On success, the text to show is read from the "message" key of the message
					// data.
					String json = msg.getData().getString("message");
					showAlertDialog(json, false, false);
					Intent intent = new Intent(myActivity, FlightContactsActivity.class);
					myActivity.startActivity(intent);
					myActivity.finish();
					
				}
					break;
				case HanderConstant.FLIGHT_CONTACT_ERROR: {
					// On error, the text is read from the "SELECT_ERROR" key instead, and the
					// screen stays open so the user can retry.
					String json = msg.getData().getString("SELECT_ERROR");
					showAlertDialog(json, false, false);
				}
					break;
				default:
					break;

				}
			}
			super.handleMessage(msg);
		}
	};


}
