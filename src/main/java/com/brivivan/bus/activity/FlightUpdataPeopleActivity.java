/*
 * Edits the name and mobile number of one saved contact, which arrives as a FlightContacts under
 * the contacts extra, and sends the change as a contact_updata_contact request. The click listener
 * checks both fields before it builds the request. The static gHandler takes the reply, closes the
 * progress dialog, and then shows an error, or opens FlightContactsActivity and finishes
 * myActivity.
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
import android.widget.RadioButton;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.FlightContacts;
import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.RegexPattern;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

public class FlightUpdataPeopleActivity extends BaseActivity {
	private FlightContacts flightContacts;
	private EditText flight_webname;
	private EditText flight_mobile;
	private Button flight_contacts;

	private String sex;
	private LinearLayout updata_flightcontacts;
	private RadioButton rbboy;
	private RadioButton rbgirl;
	private static EditText flight_address;
	private static EditText flight_zip;
	private static EditText flight_area;
	private static EditText flight_card_type;
	private static EditText flight_card_number;

	String[] carditems = { "身份证", "护照", "其他" };
	public static final int REQUESTCODE = 3100;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.flightupdatecontacts);
		// getId binds the fields before businessLogic, because businessLogic writes the contact's
		// values into them.
		getId();
		// 自定义标题栏
		Toolbar toolbar = BaseActivity.getToolbar(this);
		toolbar.setToolbarCentreText("更新联系人");
		businessLogic();
		getRefresh(this);
		Cache.add(this);
	}

	private void getId() {

		flight_webname = (EditText) findViewById(R.id.flight_webname);// 姓名
		flight_mobile = (EditText) findViewById(R.id.flight_mobile);// 手机号
		flight_contacts = (Button) findViewById(R.id.flight_contacts);
		flight_contacts.setOnClickListener(new MyListener());
	}

	public void businessLogic() {
		// Expects the launching Intent to carry a FlightContacts under contacts. The name and
		// mobile fields are filled in from it.
		Bundle bundle = this.getIntent().getExtras();

		flightContacts = (FlightContacts) bundle.getSerializable("contacts");
		flight_webname.setText(flightContacts.getName());
		flight_mobile.setText(flightContacts.getMobile());

	}


	public class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.flight_contacts:

					// The checks run in order and stop at the first failure: empty name, then
					// empty mobile, then RegexPattern.isPhone on the mobile.
					if (StringUtil.isBlank(flight_webname.getText().toString())) {
						BaseActivity.showAlertDialog("用户名不能为空", false, false);
					} else if (StringUtil.isBlank(flight_mobile.getText()
							.toString())) {
						BaseActivity.showAlertDialog("手机号码不能为空", false, false);



					} else if (!RegexPattern.isPhone(flight_mobile.getText()
							.toString())) {
						BaseActivity.showAlertDialog("请输入正确的手机号码", false, false);
					} else {

						UserLoginResultPo lr = getCurrentUser();

						// Only name, mobile and contact_id take values from the screen. area, zip,
						// addr, card_number and sex are sent empty, and card_type is always 1. The
						// request uses lr directly, so it expects a signed-in member.
						String[] url = {
								"&member_id=" + lr.getMember_id(),
								"&name="
										+ flight_webname.getText()
										.toString(),
								"&area=",
								"&mobile="
										+ flight_mobile.getText()
										.toString(),
								"&task="
										+ MD5.getMD5(TimeUtil
										.getDateTimeYMDHMS()),
								"&zip=",
								"&card_type=1",
								"&addr=",
								"&card_number=",
								"&sex=", "&contact_id=" + flightContacts.getContact_id()

						};
						showProgressDialog(BaseActivity.myActivity,
								"加载中............");
						SandService3.sendProtocol(
								Protocol.contact_updata_contact, url, null);
					}
					break;
				default:
					break;
			}
		}
	}

	public static Handler gHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			BaseActivity.dismissDialog();
			// Messages are ignored while the thread is interrupted, but the dialog is dismissed
			// either way.
			if (!Thread.currentThread().isInterrupted()) {
				if (msg.getData() != null) {
				switch (msg.what) {

					case HanderConstant.FLIGHT_UPDATA_CONTACT_ERROR:
						String json2 = msg.getData().getString(
								"SELECT_ERROR");
						BaseActivity.showAlertDialog(json2, false, false);
						break;
					case HanderConstant.FLIGHT_UPDATA_CONTACT:
						String json = msg.getData().getString("message");
						// A blank message only raises a toast and the screen stays. Any other
						// message opens the contacts list and finishes myActivity.
						if (StringUtil.isBlank(json)) {
							Util.sendToast(myActivity, json);
						} else {
							Intent intent = new Intent(myActivity,FlightContactsActivity.class );
							myActivity.startActivity(intent);
							myActivity.finish();
						}
						break;

			    }

			}

			}
			super.handleMessage(msg);
		}

	};

}
