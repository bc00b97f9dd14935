/*
 * Edits a saved flight passenger. The screen fills a form from the Passenger passed in the Intent,
 * checks the fields on submit, and sends an update through SandService3 with the
 * contact_updata_getcheck protocol. The reply reaches the static gHandler, which shows a toast.
 * When the server message is not blank, it also opens FlightPassagerActivity with the saved "type"
 * extra and closes this screen. Passenger type and card type are kept as display labels in the
 * views and turned into code strings by their position in items and carditems. initPopWindow
 * builds a wheel date picker that writes a birthday into update_bind_birthday.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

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
import com.brivivan.sandlife.po.Passenger;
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
 * 机票乘机人信息更新
 */
public class FlightUpdataPassengerActivity extends BaseActivity{
	/**
	 * update_tv_passenger_type is an EditText that holds the passenger's first name. It is filled
	 * from getFirstname() and sent as "firstname".
	 */
	private EditText update_et_passenger_name,update_tv_passenger_type,update_et_credentials_num,update_mobile;
	/**
	 * update_tv_passenger shows a label from items, and update_tv_credentials_type shows a label
	 * from carditems. update_bind_birthday shows the picked date as its text and keeps the compact
	 * form in its hint.
	 */
	private TextView update_tv_passenger,update_tv_credentials_type,update_bind_birthday,update_one_insurance,update_tv_insurance;
	private LinearLayout updata_ll_passenger_type,updata_ll_credentials_type,updata_ll_insurance,update_bind_birthdaylayout;
	private Button update_btn_Search;	
	private PopupWindow popupWindow;
	private RadioButton rbboy;
	private RadioButton rbgirl;
	/**
	 * Set on submit: "1" when rbboy is checked, otherwise "0".
	 */
	private String sex;
	/**
	 * The this* fields hold the default wheel indexes from WheelDate. The current* fields start
	 * equal to them and follow the wheels after scrolling.
	 */
	private int thisYear;
	private int thisMonth;
	private int thisDay;
	private int currentYearIndex;
	private int currentMonthIndex;
	private int currentDayIndex;
	private DaysAdapter daysadapter;
	/**
	 * The order matters. Index 0 is sent as passenger "0" and index 1 as "1", and businessLogic
	 * maps the codes back the same way.
	 */
	String[] items = { "成人(>12岁)", "儿童(2至12岁)"};
	/**
	 * Entry i is card code i+1, both when loading and when submitting. Reordering this array
	 * changes which code is sent. Entry 0 also turns on ID-number checking and reading the
	 * birthday from the number.
	 */
	String[] carditems = { "身份证", "护照", "军人证", "回乡证", "台胞证", "港澳通行证", "国际海员证", "外国人永久居留证", "旅行证", "其他" };
	private Passenger passenger;
	String type,cardtype;
	/**
	 * Static so the static gHandler can pass it to the passenger list. It is only overwritten when
	 * the extra is non-empty, so otherwise it keeps its last value.
	 */
	static String type1;
	String insurance;
	/**
	 * Cleared whenever the date popup is closed by either of its buttons.
	 */
	private boolean flag = false;
	/**
	 * True while the year or month wheel is being scrolled. The year change listener only logs
	 * when it is false.
	 */
	private boolean scrolling = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_passenger_update); 
		getRefresh(this);
		Cache.add(this);
		// Must run before businessLogic, which writes into the views found here.
		getId();
		String type2;
		Bundle bundle = getIntent().getExtras();
		// An empty or missing "type" extra leaves type1 unchanged.
		if (bundle != null && bundle.getString("type") != null && !bundle.getString("type").equals("")) {
			type2 = bundle.getString("type");
			type1=type2;
		}
		// Reads the "contacts" extra, so the Passenger must be in the Intent before this screen
		// starts.
		businessLogic();
	}	

	private void getId(){
		updata_ll_passenger_type = (LinearLayout) findViewById(R.id.updata_ll_passenger_type);
		updata_ll_credentials_type = (LinearLayout) findViewById(R.id.updata_ll_credentials_type);
		updata_ll_insurance = (LinearLayout) findViewById(R.id.updata_ll_insurance);
		update_bind_birthdaylayout = (LinearLayout) findViewById(R.id.update_bind_birthdaylayout);
		update_et_passenger_name = (EditText) findViewById(R.id.update_et_passenger_name);
		update_tv_passenger_type = (EditText)findViewById(R.id.update_tv_passenger_type);
		update_et_credentials_num = (EditText)findViewById(R.id.update_et_credentials_num);
		update_mobile = (EditText)findViewById(R.id.update_mobile);
		update_tv_passenger = (TextView) findViewById(R.id.update_tv_passenger);
		update_tv_credentials_type = (TextView) findViewById(R.id.update_tv_credentials_type);
		update_bind_birthday = (TextView) findViewById(R.id.update_bind_birthday);
		update_one_insurance = (TextView)findViewById(R.id.update_one_insurance);
		update_tv_insurance = (TextView)findViewById(R.id.update_tv_insurance);
		update_btn_Search = (Button) findViewById(R.id.update_btn_Search);
		rbboy = (RadioButton) findViewById(R.id.update_rb_boy);
		rbgirl = (RadioButton) findViewById(R.id.update_rb_girl);
		
		//获取点击事件
		update_tv_passenger.setOnClickListener(onClickListener);
		update_btn_Search.setOnClickListener(onClickListener);
		updata_ll_passenger_type.setOnClickListener(onClickListener);
		updata_ll_credentials_type.setOnClickListener(onClickListener);
	
	}
	
	/**
	 * Dispatches by view id: submit, passenger-type picker and card-type picker. Clicks from other
	 * views fall through the switch and do nothing.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.update_btn_Search:
				// If the label matches neither entry, type keeps its earlier value, which is null
				// before the first submit.
				if (update_tv_passenger.getText().toString().equals(items[0])) {
					type="0";
				}else if(update_tv_passenger.getText().toString().equals(items[1])){
					type="1";
				}
				
				// Maps the label to its code by position. For example, "护照" is carditems[1] and
				// becomes "2".
				if (update_tv_credentials_type.getText().toString().equals(carditems[0])) {
					cardtype="1";
				}else if(update_tv_credentials_type.getText().toString().equals(carditems[1])){
					cardtype="2";
				}else if(update_tv_credentials_type.getText().toString().equals(carditems[2])){
					cardtype="3";
				}else if(update_tv_credentials_type.getText().toString().equals(carditems[3])){
					cardtype="4";
				}else if(update_tv_credentials_type.getText().toString().equals(carditems[4])){
					cardtype="5";
				}else if(update_tv_credentials_type.getText().toString().equals(carditems[5])){
					cardtype="6";
				}else if(update_tv_credentials_type.getText().toString().equals(carditems[6])){
					cardtype="7";
				}else if(update_tv_credentials_type.getText().toString().equals(carditems[7])){
					cardtype="8";
				}else if(update_tv_credentials_type.getText().toString().equals(carditems[8])){
					cardtype="9";
				}else if(update_tv_credentials_type.getText().toString().equals(carditems[9])){
					cardtype="10";
				}
				
				
				// Computed before validation, so any radio state other than rbboy checked gives
				// "0".
				if (rbboy.isChecked()) {
					sex="1";
				}else{
					sex="0";
				}
				
				// Checks run in order and only the first failure is shown. The ID-number format is
				// checked only when the card type is carditems[0].
				if (StringUtil.isBlank(update_et_passenger_name.getText().toString())) {
					showAlertDialog("乘客人姓不能为空",false,false);
				} else if (StringUtil.isBlank(update_tv_passenger_type.getText().toString())) {
					showAlertDialog("乘客人名不能为空",false,false);
				} else if (StringUtil.isBlank(update_tv_passenger.getText().toString())) {
					showAlertDialog("请选择乘客类型",false,false);
				} else if (StringUtil.isBlank(update_tv_credentials_type.getText().toString())) {
					showAlertDialog("请选择证件类型",false,false);
				} else if(StringUtil.isBlank(update_et_credentials_num.getText().toString())) {
					showAlertDialog("证件号码不能为空",false,false);
				}else if(update_tv_credentials_type.getText().toString().equals(carditems[0])
						&& !RegexPattern.isIdCardNo(update_et_credentials_num.getText().toString())){
					showAlertDialog("身份证格式不正确",false,false);
				}else if (!rbboy.isChecked()&&!rbgirl.isChecked()) {
					showAlertDialog("您还没有选择性别",false,false);
				}else if (StringUtil.isBlank(update_mobile.getText().toString())) {
					showAlertDialog("手机号码不能为空",false,false);
				}else if(!RegexPattern.isPhone(update_mobile.getText().toString())){
					showAlertDialog("请输入正确的手机号码",false,false);
				} else {
					// With no logged-in user, no request is sent and no message is shown.
					UserLoginResultPo lr = BaseActivity.getCurrentUser();
					if (lr != null) {
						String birthdayTime ;
						if (update_tv_credentials_type.getText().toString().equals(carditems[0])) {
							// For an ID card, characters 6 to 13 of the number are read as the
							// birthday. For example, "xxxxxx19900115xxxx" gives "19900115", which
							// is passed to TimeExchange. The format check above has already run.
							birthdayTime = TimeExchange.getStringTimePassenger(update_et_credentials_num.getText().toString().substring(6, 14));
						}else{
							// A blank birthday field keeps the stored passenger birthday.
							// Otherwise the hint, which holds the compact date set by the picker's
							// confirm button, is converted.
							birthdayTime = StringUtil.isBlank(update_bind_birthday.getText().toString()) ? passenger.getBirthday() : TimeExchange.getStringTimePassenger(update_bind_birthday.getHint().toString());
						}
						// Each entry is a query fragment starting with "&", and the values are
						// joined in unencoded. task is the MD5 of the current timestamp, point,
						// carray_name and remark are sent empty, and contact_id picks the record
						// to update.
						String  [] url ={
											"&member_id="+lr.getMember_id(),
											"&passenger="+type,
											"&lastname="+update_et_passenger_name.getText().toString(),
											"&firstname="+update_tv_passenger_type.getText().toString(),
											"&task="+MD5.getMD5(TimeUtil.getDateTimeYMDHMS()),
											"&card_type="+cardtype,
											"&point=",
											"&carray_name=",
											"&card_number="+update_et_credentials_num.getText().toString(),
											"&sex="+sex,
											"&birthday="+birthdayTime ,
											"&mobile="+update_mobile.getText().toString(),
											"&remark=",
											"&contact_id="+passenger.getContact_id()
								};
						// gHandler dismisses this dialog first thing on every message, whether it
						// reports success or error.
						showProgressDialog(myActivity,"加载中............");
						SandService3.sendProtocol(Protocol
								.contact_updata_getcheck, url, null);
						}
					}
				break;
			
			case R.id.updata_ll_passenger_type:
				AlertDialog.Builder builder = new AlertDialog.Builder(FlightUpdataPassengerActivity.this);
				builder.setTitle("选择乘机人信息");
				// The dialog always preselects index 0, whatever label is currently shown.
				builder.setSingleChoiceItems(items, 0, 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								update_tv_passenger.setText(items[whichButton]);
								
								// This literal equals items[1], so choosing a child changes the
								// ID-number hint to ask for the accompanying adult's ID card.
								if (items[whichButton].equals("儿童(2至12岁)")) {
									update_et_credentials_num.setHint("携带人的身份证");
								}else{
									update_et_credentials_num.setHint("必填");
								}
								dialog.dismiss();
							}
						});
				builder.show();
				break;
	
			case R.id.updata_ll_credentials_type:
				Util.onCreateDialog(FlightUpdataPassengerActivity.this,update_tv_credentials_type, carditems, "选择证件类型");
				break;
			}
		}
	};
	
	public void businessLogic() {
		Toolbar toolbar = BaseActivity.getToolbar(FlightUpdataPassengerActivity.this);
		toolbar.setToolbarCentreText("更新乘客信息");
		toolbar.showLeftButton();
		// Toolbar button 0 only closes this screen, with nothing saved.
		Toolbar.getToolbarButton(0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myActivity.finish();
			}
		});

		// Unlike onCreate, this assumes the extras exist and that "contacts" holds a Passenger
		// whose passenger and card_type values are not null.
		passenger =(Passenger)getIntent().getExtras().getSerializable("contacts");
		update_et_passenger_name.setText(passenger.getLastname());
		update_tv_passenger_type.setText(passenger.getFirstname());
		update_et_credentials_num.setText(passenger.getCard_number());
		update_mobile.setText(passenger.getMobile());
		// The reverse of the submit mapping. Any value other than "0" or "1" leaves the label as
		// the layout set it.
		if (passenger.getPassenger().equals("0")) {
			update_tv_passenger.setText(items[0]);
		}else if (passenger.getPassenger().equals("1")) {
			update_tv_passenger.setText(items[1]);
		}
		
		// Code n selects carditems[n-1]. An unknown code leaves the label unset, and submit then
		// stops at "请选择证件类型" unless the layout provides text.
		if (passenger.getCard_type().equals("1")) {
			update_tv_credentials_type.setText(carditems[0]);
		}else if (passenger.getCard_type().equals("2")) {
			update_tv_credentials_type.setText(carditems[1]);
		}else if (passenger.getCard_type().equals("3")) {
			update_tv_credentials_type.setText(carditems[2]);
		}else if (passenger.getCard_type().equals("4")) {
			update_tv_credentials_type.setText(carditems[3]);
		}else if (passenger.getCard_type().equals("5")) {
			update_tv_credentials_type.setText(carditems[4]);
		}else if (passenger.getCard_type().equals("6")) {
			update_tv_credentials_type.setText(carditems[5]);
		}else if (passenger.getCard_type().equals("7")) {
			update_tv_credentials_type.setText(carditems[6]);
		}else if (passenger.getCard_type().equals("8")) {
			update_tv_credentials_type.setText(carditems[7]);
		}else if (passenger.getCard_type().equals("9")) {
			update_tv_credentials_type.setText(carditems[8]);
		}else if (passenger.getCard_type().equals("10")) {
			update_tv_credentials_type.setText(carditems[9]);
		}
		// Null, empty or "0" checks the girl button and any other value checks the boy button.
		// This matches submit, where boy is sent as "1".
		if (passenger.getSex()==null||passenger.getSex().equals("")||passenger.getSex().equals("0")) {
			rbgirl.setChecked(true);
		}else {
			rbboy.setChecked(true);
		}
	}
	
	/**
	 * Static, so it reaches the screen through myActivity rather than through an instance. The
	 * SandService3 reply is delivered here with a what code and a data Bundle.
	 */
	public static Handler gHandler =new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			Bundle data = null;
			// Skips handling when the thread is interrupted or the message carries no Bundle, but
			// the dialog is already closed by then.
			if (!Thread.currentThread().isInterrupted() && (data = msg.getData()) != null) {
				switch (msg.what) {
				case HanderConstant.FLIGHT_PASSENAGER_UPERROR:
					 // The error text is read under the key "SELECT_ERROR".
					 String s=data.getString("SELECT_ERROR");
					 Util.sendToast(myActivity, s);
					break;

				case HanderConstant.FLIGHT_PASSENAGER_UP:
					 String updata_getcheck=data.getString("message");
                   // A non-blank "message" counts as success. A blank one leaves the screen open
                   // and toasts the blank text.
                   if(StringUtil.isBlank(updata_getcheck)==false){
                	   Util.sendToast(myActivity, updata_getcheck);
                	   //成功则跳转到乘机人列表
						Intent intent = new Intent(myActivity,FlightPassagerActivity.class);
						Bundle bundle = new Bundle();
						// Passes on the type that was received in onCreate, so the list screen
						// opens in the same mode.
						bundle.putString("type", type1);
						intent.putExtras(bundle);
						myActivity.startActivity(intent);
						myActivity.finish();
                   }else {
                	   Util.sendToast(myActivity, updata_getcheck);
                   }
					break;
				}
			}
			super.handleMessage(msg);
		}
	};
	
	
	/**
	 * Builds the full-screen date picker popup without showing it. Alpha 130 of 255 makes the
	 * background semi-transparent.
	 */
	public void initPopWindow() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.wheelpop, null);
		layout.getBackground().setAlpha(130);
		layout.invalidate();
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		Button btn_canle = (Button) layout.findViewById(R.id.pickcancle);
		btn_canle.getPaint().setFakeBoldText(true);// 加粗
		
		//给按钮添加响应事件
		btn_canle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel clears the date, so submit falls back to the stored passenger birthday.
				update_bind_birthday.setText("");
				update_bind_birthday.setTextColor(Color.GRAY);
				popupWindow.dismiss();
				popupWindow.setFocusable(false);
				flag = false;
			}
		});

		// 时间选择器
		thisYear = WheelDate.getDefaultYearIndex();
		// Start indexes come from WheelDate and are used both to position the wheels and to choose
		// which item each adapter shows in blue.
		thisMonth = WheelDate.getDefaultMonthIndex();
		thisDay = WheelDate.getDefaultDayIndex();

		currentYearIndex = thisYear;
		currentMonthIndex = thisMonth;
		currentDayIndex = thisDay;

		WheelDate pickui = new WheelDate();

		final WheelView years = (WheelView) layout.findViewById(R.id.bind_years);
		years.setVisibleItems(3);
		YearsAdapter sca2 = new YearsAdapter(this, currentYearIndex);
		years.setViewAdapter(sca2);
		years.setCyclic(true);

		final WheelView months = (WheelView) layout.findViewById(R.id.bind_months);
		months.setVisibleItems(5);
		MonthsAdapter sca3 = new MonthsAdapter(this, currentMonthIndex);
		months.setViewAdapter(sca3);
		months.setCyclic(true);
		
		final WheelView days = (WheelView) layout.findViewById(R.id.bind_days);
		days.setVisibleItems(5);
		// The day count depends on the current year and month indexes. It is used as the row of
		// the days table.
		daysadapter = new DaysAdapter(this, currentDayIndex, WheelDate.getDaysInMonth(currentYearIndex, currentMonthIndex));
		days.setViewAdapter(daysadapter);
		days.setCyclic(true);

		// 设置日期滚轮可见条目
		days.setVisibleItems(5);
		
		years.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!scrolling) {
					Log.i("Change", newValue + "");
				}
			}
		});

		years.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				scrolling = true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				scrolling = false;
				Log.i("onScrollingFinished", "" + wheel.getCurrentItem());
				// Stores the calendar year, the item index plus 1900. For example, item 90 becomes
				// 1990.
				currentYearIndex = (years.getCurrentItem() + 1900);
				// The days wheel gets a new adapter so its length matches the chosen year and
				// month. The wheel item indexes are passed, not calendar values.
				daysadapter = new DaysAdapter(FlightUpdataPassengerActivity.this, currentDayIndex, WheelDate.getDaysInMonth(years.getCurrentItem(), months.getCurrentItem()));
				days.setViewAdapter(daysadapter);
			}

		});

		months.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				scrolling = true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				scrolling = false;
				Log.i("onScrollingFinished", "" + wheel.getCurrentItem());
				currentMonthIndex = months.getCurrentItem();
				// Same rebuild as for the year wheel, so a month change also updates the day
				// count.
				daysadapter = new DaysAdapter(FlightUpdataPassengerActivity.this, currentDayIndex, WheelDate.getDaysInMonth(years.getCurrentItem(), months.getCurrentItem()));
				days.setViewAdapter(daysadapter);
			}

		});

		// Positions are set after the listeners are attached and before the popup is used.
		years.setCurrentItem(currentYearIndex);
		months.setCurrentItem(currentMonthIndex);
		days.setCurrentItem(currentDayIndex);
		
		TextView view1 = (TextView) layout.findViewById(R.id.bind_current);
		
		Button pickdate_confirm = (Button) layout.findViewById(R.id.bindconfirm);
		
		pickdate_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The year is the index plus 1900, the month is passed as its raw index, and the
				// day is the index plus 1. Items 90, 0 and 14 give 1990, month index 0 and day 15.
				String resultDate = TimeExchange.formatStringToYYYY_MM_dd(years.getCurrentItem()+1900, months.getCurrentItem(), days.getCurrentItem()+1);
				String sqlDate = TimeExchange.formatStringToYYYYMMdd(years.getCurrentItem()+1900, months.getCurrentItem(), days.getCurrentItem()+1);
				update_bind_birthday.setText(resultDate);
				// The hint keeps the compact date that submit converts, while the text shows the
				// readable form.
				update_bind_birthday.setHint(sqlDate);
				update_bind_birthday.setTextColor(Color.BLACK);
				popupWindow.dismiss();
				popupWindow.setFocusable(false);
				flag = false;
			}
		});
	}
	      
	/**
	 * 时间选择器年份
	 */
	private class YearsAdapter extends AbstractWheelTextAdapter {
		/**
		 * The labels and the item count both come from wheeldate.years, so indexes stay within
		 * that array.
		 */
		WheelDate wheeldate = new WheelDate();
		private int CurrentYearIndex;
		// Constructor
		protected YearsAdapter(Context context,int currentyearindex) {
			super(context, R.layout.country_layout, 0);
			CurrentYearIndex = currentyearindex;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			TextView tv = (TextView) view.findViewById(R.id.country_name);
			tv.setText(wheeldate.years[index]);
			// Only the item at the index given to the constructor is shown in blue. Scrolling does
			// not move the highlight.
			if (index == CurrentYearIndex ) {
				tv.setTextColor(Color.BLUE);
			}
			else {
				tv.setTextColor(Color.BLACK);
			}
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
	 * 时间选择器月
	 *
	 */
	private class MonthsAdapter extends AbstractWheelTextAdapter {
		WheelDate wheeldate = new WheelDate();
		private int CurrentMonthIndex;

		// Constructor
		protected MonthsAdapter(Context context,int currentmonthindex) {
			super(context, R.layout.months_layout, 0);
			CurrentMonthIndex = currentmonthindex;
		}
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			TextView tv = (TextView) view.findViewById(R.id.months_name);
			// Labels come from wheeldate.months, and the highlighted item is the start month
			// index.
			tv.setText(wheeldate.months[index]);
			if (index == CurrentMonthIndex ) {
				tv.setTextColor(Color.BLUE);
			}
			else {
				tv.setTextColor(Color.BLACK);
			}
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
	 * 时间选择器天
	 *
	 */
	private class DaysAdapter extends AbstractWheelTextAdapterDays {
		WheelDate wheeldate = new WheelDate();
		private int CurrentDayIndex;
		/**
		 * Used as the first index into days4, so it must be a valid row. The one-argument
		 * constructor leaves it at 0.
		 */
		private int theDaysInMonth;
		// Constructor
		protected DaysAdapter(Context context,int currentdayindex) {
			super(context, R.layout.days_layout, 0);
			CurrentDayIndex = currentdayindex;
		}
		protected DaysAdapter(Context context, int currentdayindex,int thedaysinmonth) {
			this(context, currentdayindex);
			System.out.println("theDaysInMonth="+thedaysinmonth);
			theDaysInMonth =  thedaysinmonth;
		}
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			TextView tv = (TextView) view.findViewById(R.id.days_name);
			// Reads row theDaysInMonth of days4. getItemsCount uses the same row, so the index
			// stays in range.
			tv.setText(wheeldate.days4[theDaysInMonth][index]);
			if (index == CurrentDayIndex ) {
				tv.setTextColor(Color.BLUE);
			}
			else {
				tv.setTextColor(Color.BLACK);
			}
			return view;
		}
		@Override
		public int getItemsCount() {
			return wheeldate.days4[theDaysInMonth].length;
		}
		@Override
		protected CharSequence getItemText(int index) {
			return wheeldate.days4[theDaysInMonth][index];
		}
	}	
	
	

}
