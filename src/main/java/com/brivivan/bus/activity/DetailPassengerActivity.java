/*
 * Shows one passenger's stored details in the fields of the passenger update layout. onCreate
 * loads the layout, getId binds the views, and businessLogic fills them from the Passenger passed
 * in the intent, so binding must come first. Codes become labels from the three string arrays:
 * passenger type, card type and a fixed insurance count. The sex code checks one of two radio
 * buttons. The only listener set here is the toolbar's left button, which finishes the screen.
 */
package com.brivivan.bus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.Passenger;
import com.brivivan.sandlife.widget.Toolbar;

/**
 * 查看乘客信息
 * 
 * 
 */
public class DetailPassengerActivity extends BaseActivity {
	private LinearLayout updata_ll_passenger_type;// 乘客类型
	private LinearLayout updata_ll_credentials_type;// 证件类型
	private LinearLayout update_bind_birthdaylayout;// 出生日期
	private LinearLayout updata_ll_insurance;// 购买保险
	private EditText update_et_passenger_name;// 乘客中文名
	private EditText update_et_credentials_num;// 证件号码
	private EditText update_mobile;// 手机号码
	private EditText update_tv_passenger_type;// 乘客英文名
	private TextView update_tv_passenger;// 乘客类型
	private TextView update_tv_credentials_type;// 证件类型
	private TextView update_bind_birthday;// 出生日期
	private TextView update_one_insurance;// 保险
	private TextView update_tv_insurance;// 购买保险
	private RadioButton rbboy;
	private RadioButton rbgirl;
	String type;
	String cardtype;
	String insurance;
	private boolean flag = false;

	private String sex;
	private Passenger passenger;

	/**
	 * Index 0 is shown for passenger code "0" and index 1 for code "1".
	 */
	String[] items = { "成人(>12岁)", "儿童(2至12岁)" };
	/**
	 * Index 0 is shown for card type "1", index 1 for card type "5" and index 2 for any other
	 * code.
	 */
	String[] carditems = { "身份证", "护照", "其他" };
	/**
	 * Only index 0 is shown on this screen.
	 */
	String[] insuranceitems = { "0份", "1份", "2份" };
	private boolean scrolling = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_passenger_update);
		getRefresh(this);
		Cache.add(this);
		getId();
		businessLogic();
	}

	private void getId() {
		// Must run before businessLogic, which writes into every view found here.
		updata_ll_passenger_type = (LinearLayout) findViewById(R.id.updata_ll_passenger_type);
		updata_ll_credentials_type = (LinearLayout) findViewById(R.id.updata_ll_credentials_type);
		updata_ll_insurance = (LinearLayout) findViewById(R.id.updata_ll_insurance);
		update_bind_birthdaylayout = (LinearLayout) findViewById(R.id.update_bind_birthdaylayout);

		update_et_passenger_name = (EditText) findViewById(R.id.update_et_passenger_name);
		update_tv_passenger_type = (EditText) findViewById(R.id.update_tv_passenger_type);
		update_et_credentials_num = (EditText) findViewById(R.id.update_et_credentials_num);
		update_mobile = (EditText) findViewById(R.id.update_mobile);

		update_tv_passenger = (TextView) findViewById(R.id.update_tv_passenger);
		update_tv_credentials_type = (TextView) findViewById(R.id.update_tv_credentials_type);
		update_bind_birthday = (TextView) findViewById(R.id.update_bind_birthday);
		update_one_insurance = (TextView) findViewById(R.id.update_one_insurance);
		update_tv_insurance = (TextView) findViewById(R.id.update_tv_insurance);

		rbboy = (RadioButton) findViewById(R.id.update_rb_boy);
		rbgirl = (RadioButton) findViewById(R.id.update_rb_girl);

	}

	public void businessLogic() {
		// 公共头部
		Toolbar toolbar = BaseActivity.getToolbar(this);
		toolbar.setToolbarCentreText("查看乘客信息");
		toolbar.showLeftButton();
		Toolbar.getToolbarButton(0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myActivity.finish();
			}
		});

		// The extras must hold a Passenger under "passenger", or the field filling below cannot
		// run.
		passenger = (Passenger) getIntent().getExtras().getSerializable(
				"passenger");
		// Last name goes into the field marked as the Chinese name and first name into the one
		// marked as the English name.
		update_et_passenger_name.setText(passenger.getLastname());
		update_tv_passenger_type.setText(passenger.getFirstname());
		update_et_credentials_num.setText(passenger.getCard_number());
		update_bind_birthday.setText(passenger.getBirthday());
		update_mobile.setText(passenger.getMobile());
		// getPassenger and getCard_type must be non-null because equals is called on them. A
		// passenger code other than "0" or "1" leaves the type label as the layout set it.
		if (passenger.getPassenger().equals("0")) {
			update_tv_passenger.setText(items[0]);
		} else if (passenger.getPassenger().equals("1")) {
			update_tv_passenger.setText(items[1]);
		}
		if (passenger.getCard_type().equals("1")) {
			update_tv_credentials_type.setText(carditems[0]);
		} else if (passenger.getCard_type().equals("5")) {
			update_tv_credentials_type.setText(carditems[1]);
		} else {
			update_tv_credentials_type.setText(carditems[2]);
		}
		// Insurance always shows the first entry, 0份, whatever the passenger holds.
		update_tv_insurance.setText(insuranceitems[0]);

		// A null, empty or "0" sex checks the girl button; any other value checks the boy button.
		if (passenger.getSex() == null || passenger.getSex().equals("")
				|| passenger.getSex().equals("0")) {
			rbgirl.setChecked(true);
		} else {
			rbboy.setChecked(true);
		}

	}

}
