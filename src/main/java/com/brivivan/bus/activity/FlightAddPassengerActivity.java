/*
 * Collects a new flight passenger's details, checks them and sends them to the server, then opens
 * the passenger list once a success message arrives. onCreate binds the views and shows the first
 * passenger type and the first document type. Tapping save turns the chosen labels into numeric
 * codes and validates the fields in a fixed order. For a logged-in user it then sends a list of
 * query fragments through SandService3. Messages are handled by the static gHandler, and a popup
 * with year, month and day wheels can fill a birthday field.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.RegexPattern;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.wheel.AbstractWheelTextAdapter;
import com.brivivan.sandlife.wheel.AbstractWheelTextAdapterDays;
import com.brivivan.sandlife.wheel.OnWheelChangedListener;
import com.brivivan.sandlife.wheel.OnWheelScrollListener;
import com.brivivan.sandlife.wheel.WheelDate;
import com.brivivan.sandlife.wheel.WheelView;
import com.brivivan.sandlife.widget.TimeExchange;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

/**
 * 机票 添加乘客操作
 * 
 */
public class FlightAddPassengerActivity extends BaseActivity {
	private EditText et_passenger_name;// 乘机人姓
	private EditText tv_passenger_type;// 乘机人名
	private EditText et_credentials_num;// 证件号码
	private TextView tv_passenger;// 乘机人类型
	private TextView tv_credentials_type;// 证件种类
	private LinearLayout ll_passenger_type;// 选择乘机人类型
	private LinearLayout ll_credentials_type;// 选择证件种类
	private Button btn_Search;// 保存按钮
	private LinearLayout ll_insurance;// 保险价格

	private TextView bind_birthday;// 出生日期
	private LinearLayout bindbirthday;// 出生日期布局

	/** 保险种类 **/
	private TextView tv_insurance;

	/** 手机号码 **/
	private EditText mobile;

	/** 性别 **/
	private RadioButton rbboy, rbgirl;

	/** 处理添加乘客的返回结果 **/
	public static Handler gHandler = new Handler() {
		// Static, so it reaches only static members: myActivity, type1 and the inherited dialog
		// helpers. Every message first closes the progress dialog, whatever its code, and codes
		// other than the two below are then ignored.
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			if (!Thread.currentThread().isInterrupted() && msg.getData() != null) {
				switch (msg.what) {

				case HanderConstant.FLIGHT_PASSENAGER_UPDATA: // 添加成功

					// On success the server text is toasted and the passenger list opens with the
					// same "type" extra this screen received. This screen then finishes, so Back
					// does not return to the filled form.
					String message = msg.getData().getString("message");
					Util.sendToast(myActivity, message);
					// 获取机票乘机人信息
					Intent intent = new Intent(myActivity, FlightPassagerActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("type", type1);
					intent.putExtras(bundle);
					myActivity.startActivity(intent);
					myActivity.finish();
					break;

				case HanderConstant.FLIGHT_PASSENAGER_UPDATA_ERROR: // 异常
					// The error text travels under the "SELECT_ERROR" key, not "message". The form
					// stays open so the user can correct it and save again.
					String result = msg.getData().getString("SELECT_ERROR");
					showAlertDialog(result, false, false);
					break;

				default:
					break;
				}
			}
			super.handleMessage(msg);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_passenger_edit);
		getRefresh(this);
		Cache.add(this);
		// init must run before businessLogic, which writes default labels into views that init
		// looks up.
		init();
		businessLogic();
		// type1 is static because the static handler reads it. It is only needed once a save reply
		// arrives, so reading it after setup is early enough.
		type1 = getIntent().getStringExtra("type");
	}

	/**
	 * 执行业务逻辑
	 */
	private void businessLogic() {
		Toolbar toolbar = BaseActivity.getToolbar(this);
		toolbar.setToolbarCentreText("添加乘客");
		toolbar.showLeftButton();
		// Button 0 is the left button just shown; it closes the screen without saving.
		Toolbar.getToolbarButton(0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myActivity.finish();
			}
		});

		// The defaults are the first entries of each array, so an untouched form maps to passenger
		// code "0" and document code "1".
		tv_passenger.setText(items[0]);
		tv_credentials_type.setText(carditems[0]);
	}

	/**
	 * 控件
	 */
	private void init() {
		ll_passenger_type = (LinearLayout) findViewById(R.id.ll_passenger_type); // 选择乘机人类型
		ll_credentials_type = (LinearLayout) findViewById(R.id.ll_credentials_type);// 选择证件种类
		et_passenger_name = (EditText) findViewById(R.id.et_passenger_name);// 乘机人姓
		tv_passenger_type = (EditText) findViewById(R.id.tv_passenger_type);// 乘机人名
		et_credentials_num = (EditText) findViewById(R.id.et_credentials_num);// 证件号码
		tv_passenger = (TextView) findViewById(R.id.tv_passenger);// 乘机人
		tv_credentials_type = (TextView) findViewById(R.id.tv_credentials_type);// 证件种类
		// 手机号码
		mobile = (EditText) findViewById(R.id.mobile);
		// 男
		rbboy = (RadioButton) findViewById(R.id.rb_boy);
		// 女
		rbgirl = (RadioButton) findViewById(R.id.rb_girl);

		btn_Search = (Button) findViewById(R.id.btn_Search);

		// All three views share one listener, which branches on the view id.
		ll_passenger_type.setOnClickListener(onClickListener);
		ll_credentials_type.setOnClickListener(onClickListener);
		btn_Search.setOnClickListener(onClickListener);

	}

	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
	}

	PopupWindow popupWindow;

	/**
	 * Builds the birthday picker: a full-screen popup with three wheels, a cancel button that
	 * clears the birthday and a confirm button that writes the chosen date. bind_birthday must
	 * refer to a view before either button is tapped.
	 */
	public void initPopWindow() {
		View layout = LayoutInflater.from(this).inflate(R.layout.wheelpop, null);
		// An alpha of 130 out of 255 makes the background about half transparent, so the form
		// shows behind the popup.
		layout.getBackground().setAlpha(130);
		layout.invalidate();

		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// 取消按钮
		Button btn_canle = (Button) layout.findViewById(R.id.pickcancle);
		// 加粗效果
		btn_canle.getPaint().setFakeBoldText(true);

		btn_canle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancelling empties and greys the birthday, so no earlier pick remains.
				bind_birthday.setText("");
				bind_birthday.setTextColor(Color.GRAY);
				popupWindow.dismiss();
				popupWindow.setFocusable(false);
				flag = false;
			}
		});

		// 初始化
		currentYearIndex = thisYear = WheelDate.getDefaultYearIndex();
		currentMonthIndex = thisMonth = WheelDate.getDefaultMonthIndex();
		currentDayIndex = thisDay = WheelDate.getDefaultDayIndex();

		new WheelDate();

		final WheelView years = (WheelView) layout.findViewById(R.id.bind_years);
		years.setVisibleItems(3);
		years.setViewAdapter(new YearsAdapter(this, currentYearIndex));
		years.setCyclic(true);

		final WheelView months = (WheelView) layout.findViewById(R.id.bind_months);
		months.setVisibleItems(5);
		months.setViewAdapter(new MonthsAdapter(this, currentMonthIndex));
		months.setCyclic(true);

		final WheelView days = (WheelView) layout.findViewById(R.id.bind_days);
		days.setVisibleItems(5);
		// The day wheel's length depends on the selected year and month, and DaysAdapter uses that
		// day count to choose its row of labels.
		daysadapter = new DaysAdapter(this, currentDayIndex, WheelDate.getDaysInMonth(currentYearIndex, currentMonthIndex));
		days.setViewAdapter(daysadapter);
		days.setCyclic(true);

		days.setVisibleItems(5);

		// This listener only logs, and it skips the log while scrolling is true.
		years.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!scrolling) {
					Log.i("Change", String.valueOf(newValue));
				}
			}
		});

		years.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
				scrolling = true;
			}

			public void onScrollingFinished(WheelView wheel) {
				scrolling = false;
				Log.i("onScrollingFinished", String.valueOf(wheel.getCurrentItem()));
				// Here currentYearIndex becomes a year (wheel position plus 1900). The day wheel
				// is rebuilt to fit the new month length, while currentDayIndex still marks the
				// blue day.
				currentYearIndex = years.getCurrentItem() + 1900;
				daysadapter = new DaysAdapter(FlightAddPassengerActivity.this, currentDayIndex, WheelDate.getDaysInMonth(years.getCurrentItem(), months.getCurrentItem()));
				days.setViewAdapter(daysadapter);
			}
		});

		months.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
				scrolling = true;
			}

			public void onScrollingFinished(WheelView wheel) {
				scrolling = false;
				Log.i("onScrollingFinished", String.valueOf(wheel.getCurrentItem()));
				// Same rebuild as for the year wheel, since the month length changes with the
				// month.
				currentMonthIndex = months.getCurrentItem();
				daysadapter = new DaysAdapter(FlightAddPassengerActivity.this, currentDayIndex, WheelDate.getDaysInMonth(years.getCurrentItem(), months.getCurrentItem()));
				days.setViewAdapter(daysadapter);

			}
		});

		// currentYearIndex still holds the WheelDate default here, because the scroll listeners
		// have not yet run.
		years.setCurrentItem(currentYearIndex);
		months.setCurrentItem(currentMonthIndex);
		days.setCurrentItem(currentDayIndex);

		TextView view1 = (TextView) layout.findViewById(R.id.bind_current);

		Button pickdate_confirm = (Button) layout.findViewById(R.id.bindconfirm);
		pickdate_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example: a year wheel at 90, month wheel at 0 and day wheel at 14 pass 1990, 0
				// and 15. The month position is passed unchanged, while the day is shifted by one.
				String resultDate = TimeExchange.formatStringToYYYY_MM_dd(years.getCurrentItem() + 1900, months.getCurrentItem(), days.getCurrentItem() + 1);
				String sqlDate = TimeExchange.formatStringToYYYYMMdd(years.getCurrentItem() + 1900, months.getCurrentItem(), days.getCurrentItem() + 1);
				bind_birthday.setText(resultDate);
				// The hint holds the second formatted string, so it can be read back separately
				// from the displayed text.
				bind_birthday.setHint(sqlDate);
				bind_birthday.setTextColor(Color.BLACK);
				popupWindow.dismiss();
				popupWindow.setFocusable(false);
				flag = false;
			}
		});
	}

	/**
	 * OnClickListener
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_passenger_type: // 选择乘机人类型
				AlertDialog.Builder builder = new AlertDialog.Builder(FlightAddPassengerActivity.this);
				builder.setTitle("选择乘机人信息");
				// The dialog always preselects the first entry, whatever is currently shown.
				builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// 设置名称内容
						tv_passenger.setText(items[whichButton]);
						// For the child entry the document field asks for the accompanying adult's
						// identity card; any other choice restores the required hint.
						if ((items[whichButton]).equals("儿童(2至12岁)")) {
							et_credentials_num.setHint("携带人的身份证");
						} else {
							et_credentials_num.setHint("必填");
						}
						dialog.dismiss();

					}
				});
				builder.show();
				break;

			case R.id.ll_credentials_type: // 选择证件类型
				// Util.onCreateDialog fills tv_credentials_type from carditems, so the save branch
				// can compare its text against that array.
				Util.onCreateDialog((Activity) FlightAddPassengerActivity.this, tv_credentials_type, carditems, "选择证件类型");
				break;

			case R.id.btn_Search: // 保存乘客信息

				// Entry i of items gives passenger code "i". If the text matches neither entry,
				// type keeps its previous value, since it is a static field.
				if (tv_passenger.getText().toString().equals(items[0])) {
					type = "0";
				} else if (tv_passenger.getText().toString().equals(items[1])) {
					type = "1";
				}

				// Entry i of carditems gives code i+1; for example, the passport entry at index 1
				// becomes "2".
				if (tv_credentials_type.getText().toString().equals(carditems[0])) {
					cardtype = "1";
				} else if (tv_credentials_type.getText().toString().equals(carditems[1])) {
					cardtype = "2";
				} else if (tv_credentials_type.getText().toString().equals(carditems[2])) {
					cardtype = "3";
				} else if (tv_credentials_type.getText().toString().equals(carditems[3])) {
					cardtype = "4";
				} else if (tv_credentials_type.getText().toString().equals(carditems[4])) {
					cardtype = "5";
				} else if (tv_credentials_type.getText().toString().equals(carditems[5])) {
					cardtype = "6";
				} else if (tv_credentials_type.getText().toString().equals(carditems[6])) {
					cardtype = "7";
				} else if (tv_credentials_type.getText().toString().equals(carditems[7])) {
					cardtype = "8";
				} else if (tv_credentials_type.getText().toString().equals(carditems[8])) {
					cardtype = "9";
				} else if (tv_credentials_type.getText().toString().equals(carditems[9])) {
					cardtype = "10";
				}

				// Whenever boy is unchecked the code is "0"; the validation below blocks the save
				// if neither button is checked.
				if (rbboy.isChecked()) {
					sex = "1";
				} else {
					sex = "0";
				}

				// 输入框为空判断
				if (StringUtil.isBlank(et_passenger_name.getText().toString())) {

					showAlertDialog("乘客人姓不能为空", false, false);
					return;
				} else if (StringUtil.isBlank(tv_passenger_type.getText().toString())) {
					showAlertDialog("乘客人名不能为空", false, false);
					return;
				} else if (StringUtil.isBlank(tv_passenger.getText().toString())) {
					showAlertDialog("请选择乘客类型", false, false);
					return;
				} else if (StringUtil.isBlank(tv_credentials_type.getText().toString())) {
					showAlertDialog("请选择证件类型", false, false);
					return;
				} else if (StringUtil.isBlank(et_credentials_num.getText().toString())) {
					showAlertDialog("证件号码不能为空", false, false);
					return;
				} else if (tv_credentials_type.getText().toString().equals(carditems[0]) && !RegexPattern.isIdCardNo(et_credentials_num.getText().toString())) {
					showAlertDialog("身份证格式不正确", false, false);
					return;
				} else if (!rbboy.isChecked() && !rbgirl.isChecked()) {
					showAlertDialog("您还没有选择性别", false, false);
					return;
				} else if (StringUtil.isBlank(mobile.getText().toString())) {
					showAlertDialog("手机号码不能为空", false, false);
					return;
				} else if (!RegexPattern.isPhone(mobile.getText().toString())) {
					showAlertDialog("请输入正确的手机号码", false, false);
					return;
				}

				// With no current user, nothing is sent and no dialog is shown.
				UserLoginResultPo lr = getCurrentUser();

				if (lr != null) {
					String birthday;
					if (tv_credentials_type.getText().toString().equals(carditems[0])) {
						// Takes the eight characters at indices 6 to 13 of the identity card
						// number; in the 18-digit resident ID these hold the birth date as year,
						// month and day. This relies on the format check above having passed.
						birthday = TimeExchange.getStringTimePassenger(et_credentials_num.getText().toString().substring(6, 14));
					} else {
						// Other documents carry no birth date, and this form has no field for one.
						birthday = "";
					}
					// Each entry is a "&name=value" fragment. point, carray_name and remark are
					// sent empty, and task is the MD5 of the current timestamp.
					String[] url = { "&member_id=" + lr.getMember_id(), "&passenger=" + type, "&lastname=" + et_passenger_name.getText().toString(), "&firstname=" + tv_passenger_type.getText().toString(), "&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS()), "&card_type=" + cardtype, "&point=", "&carray_name=", "&card_number=" + et_credentials_num.getText().toString(), "&sex=" + sex, "&birthday=" + birthday, "&mobile=" + mobile.getText().toString(), "&remark=" };

					// The progress dialog stays until gHandler receives a message and calls
					// dismissDialog.
					showProgressDialog(myActivity, "加载中............");

					SandService3.sendProtocol(Protocol.contact_insert_getcheck, url, null);
				}

				break;

			default:
				break;
			}
		}
	};

	String cardtype;
	/**
	 * Order matters: the save branch turns positions in these arrays into the codes sent to the
	 * server, so reordering or inserting entries changes those codes.
	 */
	String[] items = new String[] { "成人(>12岁)", "儿童(2至12岁)" };
	String[] carditems = new String[] { "身份证", "护照", "军人证", "回乡证", "台胞证", "港澳通行证", "国际海员证", "外国人永久居留证", "旅行证", "其他" };
	private boolean flag = false;
	/**
	 * True while the year or month wheel is scrolling.
	 */
	private boolean scrolling = false;
	/**
	 * type holds the passenger code set on save; type1 holds the intent's "type" extra for the
	 * static handler.
	 */
	static String type;
	static String type1;
	public static final int RESULTPASSENGDE = 4510;

	private DaysAdapter daysadapter;
	private int currentYearIndex;
	private int currentMonthIndex;
	private int currentDayIndex;
	private int thisYear;
	private int thisMonth;
	private int thisDay;
	private String sex;

	/**
	 * Year labels come from WheelDate.years, and the entry at the starting index is drawn blue.
	 */
	private class YearsAdapter extends AbstractWheelTextAdapter {
		private WheelDate wheeldate = new WheelDate();
		private int CurrentYearIndex;

		protected YearsAdapter(Context context, int currentyearindex) {
			super(context, R.layout.country_layout, 0);
			CurrentYearIndex = currentyearindex;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			TextView tv = (TextView) view.findViewById(R.id.country_name);
			tv.setText(wheeldate.years[index]);
			// Both colours are set because cachedView may be a reused row that was blue before.
			if (index == CurrentYearIndex) {
				tv.setTextColor(Color.BLUE);
			} else
				tv.setTextColor(Color.BLACK);
			return view;
		}

		@Override
		public int getItemsCount() {
			return wheeldate.years.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return wheeldate.years[index];
		}

	}

	/**
	 * Works like YearsAdapter, but over WheelDate.months.
	 */
	private class MonthsAdapter extends AbstractWheelTextAdapter {
		private WheelDate wheeldate = new WheelDate();
		private int CurrentMonthIndex;

		protected MonthsAdapter(Context context, int currentmonthindex) {
			super(context, R.layout.months_layout, 0);
			CurrentMonthIndex = currentmonthindex;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			TextView tv = (TextView) view.findViewById(R.id.months_name);
			tv.setText(wheeldate.months[index]);
			if (index == CurrentMonthIndex) {
				tv.setTextColor(Color.BLUE);
			} else
				tv.setTextColor(Color.BLACK);
			return view;
		}

		@Override
		public int getItemsCount() {
			return wheeldate.months.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return wheeldate.months[index];
		}

	}

	/**
	 * Labels come from one row of WheelDate.days4, chosen by the days-in-month count, so months of
	 * different lengths use different rows.
	 */
	private class DaysAdapter extends AbstractWheelTextAdapterDays {
		// Days
		private WheelDate wheeldate = new WheelDate();
		private int CurrentDayIndex;
		private int theDaysInMonth;

		protected DaysAdapter(Context context, int currentdayindex) {
			super(context, R.layout.days_layout, 0);
			CurrentDayIndex = currentdayindex;
		}

		/**
		 * Only this constructor sets theDaysInMonth; with the two-argument constructor alone it
		 * stays 0, and row 0 of days4 is used.
		 */
		protected DaysAdapter(Context context, int currentdayindex, int thedaysinmonth) {
			this(context, currentdayindex);
			System.out.println("theDaysInMonth=" + thedaysinmonth);
			theDaysInMonth = thedaysinmonth;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			TextView tv = (TextView) view.findViewById(R.id.days_name);
			tv.setText(wheeldate.days4[theDaysInMonth][index]);
			if (index == CurrentDayIndex) {
				tv.setTextColor(Color.BLUE);
			} else
				tv.setTextColor(Color.BLACK);
			return view;
		}

		@Override
		public int getItemsCount() {
			// The wheel has as many items as the chosen row of days4 has entries.
			return wheeldate.days4[theDaysInMonth].length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return wheeldate.days4[theDaysInMonth][index];
		}

	}
}
