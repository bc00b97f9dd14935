/*
 * Runs the flight query screen. The user picks departure and arrival airports through
 * TicketAddressActivity, picks dates through CalendarActivity and switches between one-way and
 * round-trip. Search then starts TicketListActivity with a JSON query string and the same values
 * as separate extras. Airport picks arrive through the public static TicketAddressPo fields, which
 * onResume copies into static code and name strings and then clears. Dates return through
 * onActivityResult, with request code 1 for departure and 2 for return. The click listener, the
 * Handler and onActivityResult share selectedDate, arrayDate, city and progressDialog.
 */
package com.brivivan.bus.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.TicketAddressPo;
import com.brivivan.sandlife.util.TransforWeekUtil;
import com.brivivan.sandlife.widget.TicketAddressActivity;
import com.brivivan.sandlife.widget.TimeExchange;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 机票查询
 * 
 */
public class TicketQueryActivity extends BaseActivity {

	private Button ticketseach_Button_Dan;
	private Button ticketseach_Button_WangFan;
	private Button ticketseach_Button_Search;
	private LinearLayout ticketseach_RelativeLayout_StartCity;
	private LinearLayout ticketseach_RelativeLayout_ArrivedCity;
	private RelativeLayout ticketseach_RelativeLayout_StartDay;
	private RelativeLayout ticketseach_RelativeLayout_ArrivedDate;
	private ImageView ticketseach_ImageView_StartWeeks;
	private TextView ticketseach_TextView_StartCityName;
	private TextView ticketseach_TextView_ArrivedCityName;
	private TextView Ticketseach_TextView_StartDay;
	private TextView Ticketseach_TextView_StartMonth;
	private TextView Ticketseach_TextView_StartWeeks;
	private TextView Ticketseach_TextView_ArrivedDay;
	private TextView Ticketseach_TextView_ArrivedMonth;
	private TextView Ticketseach_TextView_ArrivedWeeks;
	private ImageView Ticketseach_ImageView_StartWeeks1;
	private ImageView ticketseach_ImageView_StartWeeks02;

	/**
	 * Raw "time" string from the most recent calendar result; each accepted result overwrites it.
	 */
	private String txt_time_age = "";
	/**
	 * Weekday value from the calendar's "Day" extra, turned into label text by
	 * TransforWeekUtil.init.
	 */
	private int day;
	/**
	 * Trip mode: 1 after the one-way button (also set in onCreate), 2 after the round-trip button;
	 * the search click branches on it.
	 */
	private int city;
	/**
	 * Public and static, so an airport pick can be placed here before this screen resumes;
	 * onResume applies each one once and then sets it back to null.
	 */
	public static TicketAddressPo ticketAddressPo_Dan = null;
	public static TicketAddressPo ticketAddressPo_WangFan = null;

	/**
	 * Departure date as a dash-separated string in the form getTodaytime returns; it stays null
	 * until the calendar returns one or a default of today is applied.
	 */
	private String selectedDate;
	/**
	 * Return date; it is filled by the first round-trip tap (the day after selectedDate) or by
	 * calendar request 2.
	 */
	private String arrayDate;
	/**
	 * Set by each date-row click and dismissed by mhandler, so only the latest dialog is
	 * referenced.
	 */
	private ProgressDialog progressDialog;
	ProgressDialog dialog = null;
	/**
	 * These four strings are static, so chosen airports outlive this activity instance for as long
	 * as the process runs.
	 */
	private static String ticketAddress_airport;
	private static String DanSanZiMa;
	private static String ticketAddress_airport_wanfan;
	private static String WangFanSZM;

	/**
	 * This Handler is built during construction on the main thread, so handleMessage runs there,
	 * where dismissing the dialog and starting activities is allowed. Message 0 opens the calendar
	 * with request code 1 (departure); message 1 uses request code 2 (return).
	 */
	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				progressDialog.dismiss();
				Intent intent = new Intent(myActivity, CalendarActivity.class);
				startActivityForResult(intent, 1);
				break;
			}
			case 1: {
				progressDialog.dismiss();
				Intent intent = new Intent(myActivity, CalendarActivity.class);
				startActivityForResult(intent, 2);
				break;
			}

			}
		}
	};
	@Override
	protected void onResume() {
		getRefresh(this);
		// The label shows city and airport, e.g. "City(Airport)". The static is cleared after
		// copying so a later resume does not apply the same pick again.
		if (ticketAddressPo_Dan != null) {
			ticketseach_TextView_StartCityName.setText(ticketAddressPo_Dan
					.getCity() + "("+ticketAddressPo_Dan
					.getAirport()+")");
			ticketAddress_airport = ticketAddressPo_Dan.getAirport();
			DanSanZiMa = ticketAddressPo_Dan.getAirportword();
			ticketAddressPo_Dan = null;
		}
		if (ticketAddressPo_WangFan != null) {
			ticketseach_TextView_ArrivedCityName
					.setText(ticketAddressPo_WangFan.getCity() + "("+ticketAddressPo_WangFan
							.getAirport()+")");
			ticketAddress_airport_wanfan = ticketAddressPo_WangFan.getAirport();
			WangFanSZM = ticketAddressPo_WangFan.getAirportword();
			ticketAddressPo_WangFan = null;
		}
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticketquery_activity);
		getRefresh(this);
		Cache.add(this);
		// Set before init so a search made before any mode tap goes through the one-way branch.
		city = 1;
		init();
		businessLogic();
	}

	private void businessLogic() {
		getToolbar(this).setToolbarCentreText("航班查询");
		// Index 2 of the dash-split text is the day and index 1 the month, so the string must have
		// at least three parts.
		String[] yd_time = TimeExchange.getTodaytime().split("-");
		// 今天的时间
		Ticketseach_TextView_StartDay.setText(yd_time[2]); // 日
		Ticketseach_TextView_StartMonth.setText(yd_time[1] + "月");
		try {
			// If the weekday lookup throws, the stack trace is printed and the weekday label keeps
			// its layout text.
			Ticketseach_TextView_StartWeeks.setText(TransforWeekUtil.select(TimeExchange.dayForWeek(TimeExchange.getTodaytime())));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void init() {
		ticketseach_Button_Dan = (Button) findViewById(R.id.Ticketseach_Button_Dan);
		ticketseach_Button_WangFan = (Button) findViewById(R.id.Ticketseach_Button_WangFan);
		ticketseach_Button_Search = (Button) findViewById(R.id.Ticketseach_Button_Search);
		ticketseach_RelativeLayout_StartCity = (LinearLayout) findViewById(R.id.Ticketseach_RelativeLayout_StartCity);
		ticketseach_RelativeLayout_ArrivedCity = (LinearLayout) findViewById(R.id.Ticketseach_RelativeLayout_ArrivedCity);
		ticketseach_RelativeLayout_StartDay = (RelativeLayout) findViewById(R.id.Ticketseach_RelativeLayout_StartDay);
		ticketseach_RelativeLayout_ArrivedDate = (RelativeLayout) findViewById(R.id.Ticketseach_RelativeLayout_ArrivedDate);
		ticketseach_ImageView_StartWeeks = (ImageView) findViewById(R.id.Ticketseach_ImageView_StartWeeks);
		ticketseach_TextView_StartCityName = (TextView) findViewById(R.id.Ticketseach_TextView_StartCityName);
		ticketseach_TextView_ArrivedCityName = (TextView) findViewById(R.id.Ticketseach_TextView_ArrivedCityName);
		Ticketseach_TextView_StartDay = (TextView) findViewById(R.id.Ticketseach_TextView_StartDay);
		Ticketseach_TextView_StartMonth = (TextView) findViewById(R.id.Ticketseach_TextView_StartMonth);
		Ticketseach_TextView_StartWeeks = (TextView) findViewById(R.id.Ticketseach_TextView_StartWeeks);
		Ticketseach_TextView_ArrivedDay = (TextView) findViewById(R.id.Ticketseach_TextView_ArrivedDay);
		Ticketseach_TextView_ArrivedMonth = (TextView) findViewById(R.id.Ticketseach_TextView_ArrivedMonth);
		Ticketseach_TextView_ArrivedWeeks = (TextView) findViewById(R.id.Ticketseach_TextView_ArrivedWeeks);
		Ticketseach_ImageView_StartWeeks1 = (ImageView) findViewById(R.id.Ticketseach_ImageView_StartWeeks1);
		// All seven views share one listener, which dispatches on the clicked view's id.
		ticketseach_RelativeLayout_StartDay.setOnClickListener(onClickListener);
		ticketseach_RelativeLayout_ArrivedDate
				.setOnClickListener(onClickListener);
		ticketseach_RelativeLayout_ArrivedCity
				.setOnClickListener(onClickListener);
		ticketseach_RelativeLayout_StartCity
				.setOnClickListener(onClickListener);
		ticketseach_Button_Dan.setOnClickListener(onClickListener);
		ticketseach_Button_WangFan.setOnClickListener(onClickListener);
		ticketseach_Button_Search.setOnClickListener(onClickListener);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		// One Intent is reused for every click, so extras from earlier clicks stay on it. For
		// example, "type" from an address click is still present when search later starts
		// TicketListActivity, while keys written again are overwritten.
		Intent intent = new Intent();

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.Ticketseach_RelativeLayout_StartCity:// 出发城市
				intent.setClass(myActivity, TicketAddressActivity.class);
				// The "type" extra is 0 for the departure row and 1 for the arrival row.
				intent.putExtra("type", 0);
				startActivity(intent);
				break;
			case R.id.Ticketseach_RelativeLayout_ArrivedCity:// 到达城市
				intent.setClass(myActivity, TicketAddressActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
				break;
			case R.id.Ticketseach_RelativeLayout_StartDay:// 出发日期
				// The dialog is indeterminate and not cancelable. The thread sleeps 4000 ms and
				// then sends message 0; an interrupted sleep is swallowed and the message is still
				// sent.
				progressDialog = ProgressDialog.show(TicketQueryActivity.this,
						"Loading...", "Please wait...", true, false);
				new Thread() {
					public void run() {
						try {
							sleep(4000);
						} catch (Exception e) {
						}
						mhandler.sendEmptyMessage(0);
					}
				}.start();
				break;
			case R.id.Ticketseach_RelativeLayout_ArrivedDate:// 到达日期
				progressDialog = ProgressDialog.show(TicketQueryActivity.this,
						"Loading...", "Please wait...", true, false);
				new Thread() {
					public void run() {
						try {
							sleep(4000);
						} catch (Exception e) {
						}
						// Message 1 makes the handler request code 2, which onActivityResult
						// treats as the return date.
						mhandler.sendEmptyMessage(1);
					}
				}.start();
				break;
			case R.id.Ticketseach_Button_Dan:// 单程
				// Hiding the row keeps arrayDate, so a later round-trip tap shows the earlier
				// return date instead of recomputing it.
				ticketseach_RelativeLayout_ArrivedDate.setVisibility(View.GONE);
				city = 1;
				ticketseach_Button_Dan.setBackgroundResource(R.drawable.hangban2_03);
				ticketseach_Button_WangFan
						.setBackgroundResource(R.drawable.hangban2_04);
				break;
			case R.id.Ticketseach_Button_WangFan:// 往返
				ticketseach_RelativeLayout_ArrivedDate
						.setVisibility(View.VISIBLE);
				city = 2;
				// The return date is filled in only the first time. When that happens, a
				// departure date not picked yet becomes today.
				if (arrayDate == null || arrayDate.equals("")) {
					if (selectedDate == null || selectedDate.equals("")) {
						selectedDate = TimeExchange.getTodaytime();
					}
					arrayDate = TimeExchange.getSpecifiedDayAfter(selectedDate);
					String[] yd_time1 = arrayDate.split("-");
					// 默认返程日期为出发日期的次日
					Ticketseach_TextView_ArrivedDay.setText(yd_time1[2]);
					Ticketseach_TextView_ArrivedMonth
							.setText(yd_time1[1] + "月");
					try {
						Ticketseach_TextView_ArrivedWeeks
								.setText(TransforWeekUtil.select(TimeExchange
										.dayForWeek(arrayDate)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The two buttons swap to the other pair of backgrounds to mark round-trip as
				// active.
				ticketseach_Button_Dan.setBackgroundResource(R.drawable.hangban_03);
				ticketseach_Button_WangFan
						.setBackgroundResource(R.drawable.hangban_04);
				break;
			case R.id.Ticketseach_Button_Search:// 搜索
				// A city value other than 1 or 2 makes the search click do nothing.
				if (city == 1) {
					if (selectedDate == null || selectedDate.equals("")) {
						selectedDate = TimeExchange.getTodaytime();
					}
					// If any one of the four values is empty, all four are replaced together. For
					// example, with only a departure chosen, that departure is dropped as well and
					// the fixed pair is sent.
					if (DanSanZiMa == null
							|| DanSanZiMa.equals("")
							|| ticketAddress_airport == null	
							|| ticketAddress_airport.equals("")
							|| WangFanSZM == null
							|| WangFanSZM.equals("")
							|| ticketAddress_airport_wanfan == null||ticketAddress_airport_wanfan.equals("")){
						DanSanZiMa = "SHA";
						ticketAddress_airport = "虹桥机场";
						WangFanSZM = "NAY";
						ticketAddress_airport_wanfan = "南苑机场";
						
					}
					// The one-way query sends returnDate as an empty string.
					String s1 = "{\"routeType\":\"1\",\"cabinCode\":\"\",\"depDate\":\""
							+ selectedDate
							+ "\",\"depPostCode\":\""
							+ DanSanZiMa
							+ "\",\"depPostName\":\""
							+ ticketAddress_airport
							+ "\",\"arrPostCode\":\""
							+ WangFanSZM
							+ "\",\"arrPostName\":\""
							+ ticketAddress_airport_wanfan
							+ "\",\"airLineCode\":\"\",\"returnDate\":\"\"}";
					intent.setClass(myActivity, TicketListActivity.class);
					intent.putExtra("s1", s1);
					intent.putExtra("selectedDate", selectedDate);
					// The title joins the two airport labels with "-", giving
					// "Start(Airport)-Arrived(Airport)".
					intent.putExtra("titleName",
							ticketseach_TextView_StartCityName.getText() + "-"
									+ ticketseach_TextView_ArrivedCityName
											.getText());
					intent.putExtra("StartCity",
							ticketseach_TextView_StartCityName.getText());
					intent.putExtra("ArrivedCity",
							ticketseach_TextView_ArrivedCityName.getText());
					// "week" always carries the departure weekday label, in both trip modes.
					intent.putExtra("week",
							Ticketseach_TextView_StartWeeks.getText()
									.toString());
					intent.putExtra("depPostCode", DanSanZiMa);
					intent.putExtra("depPostName", ticketAddress_airport);
					intent.putExtra("arrPostCode", WangFanSZM);
					intent.putExtra("arrPostName", ticketAddress_airport_wanfan);
					// REORDER_TO_FRONT brings an existing TicketListActivity in this task to the
					// front instead of stacking a new one.
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					myActivity.startActivity(intent);
				} else if (city == 2) {
					// The round-trip branch does not default selectedDate; the first round-trip
					// tap fills it when it computes the return date. The airport fallback works
					// the same as in the one-way branch.
					if (DanSanZiMa == null
							|| DanSanZiMa.equals("")
							|| ticketAddress_airport == null	
							|| ticketAddress_airport.equals("")
							|| WangFanSZM == null
							|| WangFanSZM.equals("")
							|| ticketAddress_airport_wanfan == null||ticketAddress_airport_wanfan.equals("")){
						DanSanZiMa = "SHA";
						ticketAddress_airport = "虹桥机场";
						WangFanSZM = "NAY";
						ticketAddress_airport_wanfan = "南苑机场";
						
					}
					// This matches the one-way JSON except that returnDate carries arrayDate.
					String s1 = "{\"routeType\":\"1\",\"cabinCode\":\"\",\"depDate\":\""
							+ selectedDate
							+ "\",\"depPostCode\":\""
							+ DanSanZiMa
							+ "\",\"depPostName\":\""
							+ ticketAddress_airport
							+ "\",\"arrPostCode\":\""
							+ WangFanSZM
							+ "\",\"arrPostName\":\""
							+ ticketAddress_airport_wanfan
							+ "\",\"airLineCode\":\"\",\"returnDate\":\""
							+ arrayDate + "\"}";
					intent.setClass(myActivity, TicketListActivity.class);
					intent.putExtra("s1", s1);
					intent.putExtra("selectedDate", selectedDate);
					intent.putExtra("titleName",
							ticketseach_TextView_StartCityName.getText() + "-"
									+ ticketseach_TextView_ArrivedCityName
											.getText());
					intent.putExtra("StartCity",
							ticketseach_TextView_StartCityName.getText());
					intent.putExtra("ArrivedCity",
							ticketseach_TextView_ArrivedCityName.getText());
					intent.putExtra("week",
							Ticketseach_TextView_StartWeeks.getText()
									.toString());
					intent.putExtra("depPostCode", DanSanZiMa);
					intent.putExtra("depPostName", ticketAddress_airport);
					intent.putExtra("arrPostCode", WangFanSZM);
					intent.putExtra("arrPostName", ticketAddress_airport_wanfan);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					myActivity.startActivity(intent);
				}

				break;
			}

		}

	};

	/**
	 * Moves the current time back one day and formats it. The pattern uses slashes and ends with a
	 * space, so the returned text does too, unlike the dash dates used elsewhere here.
	 */
	public static String getYesterDay() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy/MM/dd ");
		String yesterday = simpleDateFormat.format(cal.getTime());
		return yesterday;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 is handled, so any other code, including a cancel, leaves the dates
		// unchanged.
		if (resultCode == 1 && requestCode == 1) {
			Bundle bundle = data.getExtras();
			// A result without "time" is ignored and the current departure date stays.
			if (bundle.getString("time") != null) {
				txt_time_age = bundle.getString("time").toString();
				day = bundle.getInt("Day");
				String[] yd_time = txt_time_age.split("-");
				// Rebuilding from the first three parts drops anything after a third dash in
				// "time".
				selectedDate = yd_time[0] + "-" + yd_time[1] + "-" + yd_time[2];
				System.out.println("onActivityResult selectedDate :"
						+ selectedDate);
				Ticketseach_TextView_StartDay.setText(yd_time[2]); // 日
				Ticketseach_TextView_StartMonth.setText(yd_time[1] + "月");// 月
				// The weekday label comes from the returned "Day" value, not from the date text as
				// in businessLogic.
				Ticketseach_TextView_StartWeeks.setText(TransforWeekUtil
						.init(day));
			}
		} else if (resultCode == 1 && requestCode == 2) {
			Bundle bundle = data.getExtras();
			if (bundle.getString("time") != null) {
				day = bundle.getInt("Day");
				System.out.println(TransforWeekUtil.init(day));
				txt_time_age = bundle.getString("time").toString();
				String[] yd_time = txt_time_age.split("-");
				arrayDate = yd_time[0] + "-" + yd_time[1] + "-" + yd_time[2];
				System.out.println("onActivityResult selectedDate :"
						+ selectedDate);
				Ticketseach_TextView_ArrivedDay.setText(yd_time[2]);
				Ticketseach_TextView_ArrivedMonth.setText(yd_time[1] + "月");
				Ticketseach_TextView_ArrivedWeeks.setText(TransforWeekUtil
						.init(day));
			}
		}
	}
}
