/*
 * Drives a bus ticket search form: a departure station picked from a fixed list, a destination
 * city read back from preferences, and a travel date chosen in a popup calendar. onCreate binds
 * the views and draws a starting date from TimeUtil, onResume refreshes the login button and the
 * station and destination labels, and onClick routes every tap. The date display lives in static
 * fields so that the static getMonth_Day_Week can redraw it from the popup and from
 * onActivityResult. Day clicks in the popup go through Choose, which records the pick, and the
 * confirm button checks that record before redrawing.
 */
package com.brivivan.bus.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.CityPo;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.TransforWeekUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.KCalendar;
import com.brivivan.sandlife.widget.MenuHomeActivity;
import com.brivivan.sandlife.widget.Toolbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BusSerachActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Date currently shown, parsed by getMonth_Day_Week as yyyy-MM-dd and sent as the
	 * "currentDate" extra on search.
	 */
	private static String currentDate;
	private static String month;
	private static String day;
	private static String week;
	private LinearLayout layout_date;
	private Button bt_more;
	/**
	 * 返回按钮和右侧按钮
	 */
	private Button bt_back;
	private Button bt_right;

	/**
	 * 查询按钮
	 */
	private Button bt_search;
	private LinearLayout layout_terminalStation;
	private TextView tv_terminalStation;
	/** 请求码的日期 */
	public static final int REQUESTCODE_DATE = 1;
	/**
	 * Static so that the static getMonth_Day_Week can reach them; they hold the views of the most
	 * recently created instance.
	 */
	private static TextView tv_month;
	private static TextView tv_week;
	private static TextView tv_day;

	/**
	 * Time of the latest key event; with secondTime and spaceTime it measures the gap that
	 * onKeyDown uses for the press-back-twice exit.
	 */
	private long firstTime;
	private long secondTime;
	private long spaceTime;


	/**
	 * When true, onCreate hides the back button.
	 */
	protected boolean isSingle = false;
	/** 保存选中日期的SharedPreferences名称 */
	public static final String CHOOSEDATA = "choosedata";
	/**
	 * Day last clicked inside the shown month, set by Choose; while null, the popup opens on the
	 * calendar's own month and confirming redraws nothing.
	 */
	private static String date;
	/**
	 * Day of month of the last selected day, 0 until a selection. While it is 0, confirming skips the
	 * before-today check.
	 */
	private int selectday;
	private SharedPreferences datasharedPreferences;
	public SharedPreferences.Editor edit;
	SharedPreferences.Editor editor;
	private SharedPreferences sharedPreferences;
	/**
	 * 出发站
	 */
	private TextView tv_originStation;
	private LinearLayout layout_originStation;
	private AlertDialog dialog;
	/**
	 * Labels for the station dialog; they and map_station are rebuilt each time the dialog opens.
	 */
	private String[] array;
	private HashMap<String, String> map_station;
	private HashMap<String, Integer> cities_map_letters;
	private ArrayList<Object> letters;
	private ArrayList<Object> citiesForAdapter;
	private ListView lv_cities;
	private ListView lv_letters;
	/**
	 * Position preselected in the station dialog, kept after a choice so reopening shows it
	 * checked.
	 */
	private int index;
	PopupWindows popupWindows;
	/**
	 * "" means all stations; otherwise the code taken from map_station, sent as the "stationId"
	 * extra.
	 */
	private String stationId;
	/**
	 * Name of the chosen departure station; while it is blank, onResume shows "全部车站" and clears
	 * stationId.
	 */
	private String originStation;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_serach_activity);
		getRefresh(this);
		Cache.add(this);
		Toolbar toolbar = new Toolbar(myActivity);
		toolbar.setToolbarCentreText("长途客票");
		bt_back = Toolbar.getToolbarButton(0);
		if (isSingle) {
			bt_back.setVisibility(View.GONE);
		} else {
			bt_back.setVisibility(View.VISIBLE);
		}
		bt_back.setOnClickListener(this);
		bt_right = Toolbar.getToolbarButton(1);
		bt_right.setVisibility(View.VISIBLE);
		bt_right.setOnClickListener(this);
		bt_search = (Button) findViewById(R.id.BusSerach_button_search);
		bt_more = (Button) findViewById(R.id.BusSerach_button_more);
		layout_originStation = (LinearLayout) findViewById(R.id.BusSerach_layout_originStation);
		layout_terminalStation = (LinearLayout) findViewById(R.id.BusSerach_layout_terminalStation);
		layout_date = (LinearLayout) findViewById(R.id.BusSerache_layout_date);
		tv_terminalStation = (TextView) findViewById(R.id.BusSerach_tv_terminalStation);
		tv_originStation = (TextView) findViewById(R.id.BusSerach_tv_originStation);
		tv_month = (TextView) findViewById(R.id.BusSerach_tv_month);
		tv_week = (TextView) findViewById(R.id.BusSerach_tv_week);
		tv_day= (TextView) findViewById(R.id.BusSerach_tv_day);
		bt_search.setOnClickListener(this);
		bt_more.setOnClickListener(this);
		layout_originStation.setOnClickListener(this);
		layout_terminalStation.setOnClickListener(this);
		
		layout_date.setOnClickListener(this);
		
	 // Keeps the last destination under "lastChioce"; MyOnItemClickListener writes it and onResume
	 // reads it into tv_terminalStation.
	 sharedPreferences = getSharedPreferences(
				"lastChoiceOfTerminalStation", Context.MODE_PRIVATE);
		// getMonth_Day_Week writes to the tv_ fields, so it must run after they are assigned
		// above.
		currentDate = TimeUtil.getDateConversion(1,
				TimeUtil.getDateTimeYMD());
		getMonth_Day_Week(currentDate);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
		// The right button's label follows the login state each time the screen comes back.
		if (BaseActivity.getCurrentUser() == null) {
			bt_right.setText("登录");
		} else {

			bt_right.setText("注销");
		}
		if (StringUtil.isBlank(originStation)) {
			tv_originStation.setText("全部车站");
			stationId = "";
		}else {
			tv_originStation.setText(originStation);
		}
		tv_terminalStation.setText(sharedPreferences
				.getString("lastChioce", ""));

	}

	/**
	 * Stores the date as currentDate and draws its month, day and weekday into the static views.
	 */
	public static void getMonth_Day_Week(String date) {
		// 尚未选择日期时保持当前显示
		if (date == null) {
			return;
		}
		currentDate = date;
		// Example: "2014-04-09" gives index 4, month "04" from characters 5 and 6, and day "09"
		// from character 8 to the end.
		int index = date.indexOf("-");
		month = date.substring(index + 1, index + 3);
		day = date.substring(index + 4, date.length());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// The parsed value is discarded; the weekday is then read from the formatter's own
			// calendar, which parse sets to the parsed date.
			sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		week = TransforWeekUtil.init(sdf.getCalendar().get(Calendar.DAY_OF_WEEK));
		tv_month.setText(month+"月");
		tv_day.setText(day);
		tv_week.setText(week);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.BusSerach_layout_terminalStation:
			intent = new Intent(myActivity, BusCitiesListActivity.class);
			startActivity(intent);
			break;
		case R.id.BusSerache_layout_date:
			// Each tap builds a new popup, which shows itself on construction; the field keeps the
			// latest one for its confirm handler.
			popupWindows = new PopupWindows(this, layout_date);
			break;
		case R.id.BusSerach_layout_originStation:
			AlertDialog.Builder builder_station = new AlertDialog.Builder(
					myActivity);
			// The first label maps to "", and label i maps to "100020" + i, so "沪太路客运站" at
			// position 3 gets "1000203".
			array = new String[] { "全部车站", "浦东长途东站","虹桥长途西站", "沪太路客运站", "川沙客运站",
					"长途客运北站", "高桥客运站", "南汇客运站", "吴淞客运站"};
			map_station = new HashMap<String, String>();
			map_station.put(array[0], "");
			for (int i = 1; i < array.length; i++) {
				map_station.put(array[i], "100020" + i);
			}

			builder_station.setSingleChoiceItems(array, index,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Every label is a key, so the loop finds the tapped one and records
							// its position, name and code before the dialog closes.
							Set<String> keySet = map_station.keySet();
							Iterator<String> iterator = keySet.iterator();
							while (iterator.hasNext()) {
								String key = iterator.next();
								if (key.equals(array[which])) {
									index = which;
									originStation = key;
									tv_originStation.setText(key);
									stationId = map_station.get(key);
									break;
								}
							}
							dialog.dismiss();
						}
					}).show();
			break;
		case R.id.BusSerach_button_search:
			// Search needs a network connection and a destination text; the literal "null" counts
			// as empty.
			if (!Util.isConnectInternet(this)) {
				Toast.makeText(this, "请连接网络后再试", Toast.LENGTH_LONG).show();
				break;
			}
			String arrvieCity = tv_terminalStation.getText()
					.toString();
			if (arrvieCity == null || "".equals(arrvieCity)||"null".equals(arrvieCity)) {
				Toast.makeText(this, R.string.BusSerach_string_prompt_terminalStation,
						Toast.LENGTH_LONG).show();
				break;
			}

			// The list screen gets an origin tag, the station code (possibly ""), the destination
			// text and the shown date.
			intent = new Intent(myActivity, BusListAcitivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// 加入originActivityName
			String originActivityName = "BusSerachActivity1";
			intent.putExtra("origin", originActivityName);
			intent.putExtra("stationId", stationId);
			intent.putExtra("arriveCity", arrvieCity);
			intent.putExtra("currentDate", currentDate );
			startActivity(intent);
			break;

		case R.id.BusSerach_button_more:
			intent = new Intent(this, MoreActivity.class);
			startActivity(intent);
			break;
		case R.id.titlebar_back_btn:
			this.finish();
			// Back finishes this screen and opens the home menu.
			intent = new Intent(this, MenuHomeActivity.class);
			startActivity(intent);
			break;
		case R.id.titlebar_right_btn:
			// Logged out: opens login tagged with this screen. Logged in: clears the user,
			// relabels the button at once and shows a toast.
			if (BaseActivity.getCurrentUser() == null) {
				intent = new Intent(this, UserLoginActivity.class);
				intent.putExtra("origin","BusSerachActivity");
				startActivity(intent);

			} else {
				bt_right.setText("登录");
				BaseActivity.setCurrentUser(null);
				Toast.makeText(this, "用户已注销", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result whose code equals REQUESTCODE_DATE carries the picked date in the "time" extra,
		// which is then redrawn.
		if (REQUESTCODE_DATE == resultCode) {
			currentDate = (String) data.getExtras().get("time");
			getMonth_Day_Week(currentDate);
		
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The gap is measured from the previous key event of any kind; secondTime starts at 0, so
		// the first back press always shows the hint.
		firstTime = System.currentTimeMillis();
		spaceTime = firstTime - secondTime;
		secondTime = firstTime;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// More than 2000 ms since the last key: show the hint and consume the press. Otherwise
			// every activity in Cache.list is finished and the process is killed.
			if (spaceTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出交运巴士", 0).show();
				return true;
			} else {
				List<Activity> list = Cache.list;
				for (int i = 0; i < Cache.list.size(); i++) {
					System.out.println("要关闭页面："
							+ Cache.list.get(i).getPackageName());
				}
				for (Activity activity : list) {
					System.out.println("要关闭页面2：" + activity);
					activity.finish();
				}
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * Full-screen calendar popup that appears from the bottom when constructed; its listeners
	 * write to the outer activity's date, selectday and display.
	 */
	public class PopupWindows extends PopupWindow {
		
		
		public PopupWindows(Context mContext, View parent) {

			View view = View
					.inflate(mContext, R.layout.popupwindow_calendar, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_in));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in_1));

			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// With a background set and the popup focusable and outside-touchable, a touch outside
			// it or the back key closes it.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);

			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();
			final TextView popupwindow_calendar_month = (TextView) view
					.findViewById(R.id.popupwindow_calendar_month);
			final KCalendar calendar = (KCalendar) view
					.findViewById(R.id.popupwindow_calendar);
			Button popupwindow_calendar_bt_enter = (Button) view
					.findViewById(R.id.popupwindow_calendar_bt_enter);
			popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年"
					+ calendar.getCalendarMonth() + "月");
			// After an earlier pick, the year and month are cut from date, e.g. "2014-04-09" gives
			// 2014 and 4, and that month is shown with the day highlighted.
			if (date != null) {
				int years = Integer.parseInt(date.substring(0,
						date.indexOf("-")));
				int month = Integer.parseInt(date.substring(
						date.indexOf("-") + 1, date.lastIndexOf("-")));
				popupwindow_calendar_month.setText(years + "年" + month + "月");
				calendar.showCalendar(years, month);
				calendar.setCalendarDayBgColor(date,
						R.drawable.calendar_date_focused);
			}

			// 设置标记事件
			List<String> list = new ArrayList<String>();// 设置标记列表
			list.add("2014-04-01");
			list.add("2014-04-02");
			calendar.addMarks(list, 0);

			// 设置控件监听，可以监听当前点击的日期
			calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {

				// 当前点击的日期
				@Override
				public void onCalendarClick(int row, int col, String dateFormat) {
					Calendar c = Calendar.getInstance();
					int todaymonth = c.get(Calendar.MONTH) + 1;
					// The clicked month is cut from dateFormat, e.g. "2014-05-01" gives 5; Choose
					// then decides between a month switch and a pick.
					int month = Integer.parseInt(dateFormat.substring(
							dateFormat.indexOf("-") + 1,
							dateFormat.lastIndexOf("-")));					
					Choose(calendar, dateFormat, month);
				}
			});
			// 监听所选中的月份
			calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
						@Override
						public void onCalendarDateChanged(int year, int month) {
							popupwindow_calendar_month.setText(year + "年" + month
									+ "月");
						}
					});
			// 上月监听按钮
			RelativeLayout popupwindow_calendar_last_month = (RelativeLayout) view
					.findViewById(R.id.popupwindow_calendar_last_month);
			popupwindow_calendar_last_month
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Calendar c = Calendar.getInstance();
							int currentyear = c.get(Calendar.YEAR);
							int todaymonth = c.get(Calendar.MONTH) + 1;
							// Going back is allowed only while the shown month is after the
							// current month; in the current year a toast refuses it, and in an
							// earlier year nothing happens.
							if (calendar.getCalendarYear() > currentyear) {
								calendar.lastMonth();
							} else if (calendar.getCalendarYear() == currentyear) {
								if (calendar.getCalendarMonth() > todaymonth) {
									calendar.lastMonth();
								} else {
									Toast.makeText(BusSerachActivity.this, "您选择的月份有问题",
											Toast.LENGTH_LONG).show();
								}
							
								
							}

						}
					});
			// 下月监听按钮
			RelativeLayout popupwindow_calendar_next_month = (RelativeLayout) view
					.findViewById(R.id.popupwindow_calendar_next_month);
			popupwindow_calendar_next_month
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Moving forward has no limit.
							calendar.nextMonth();

						}
					});
			// 确定
			popupwindow_calendar_bt_enter.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A picked date before today is refused whatever month the calendar shows;
					// the checks below then compare the shown month with today.
					if (date != null && date.compareTo(TimeUtil.getDateConversion(1, TimeUtil.getDateTimeYMD())) < 0) {
						Toast.makeText(BusSerachActivity.this, "您不能选择今天以前的日期", 500).show();
					} else if (selectday > 0) {
						Calendar c = Calendar.getInstance();
						int currentyear = c.get(Calendar.YEAR);
						int todaymonth = c.get(Calendar.MONTH) + 1;
						int day = c.get(Calendar.DATE);
						if (calendar.getCalendarYear() == currentyear) {
							if (calendar.getCalendarMonth() == todaymonth) {
								if (selectday < day) {
									Toast.makeText(BusSerachActivity.this, "您不能选择今天以前的日期", 500).show();
								}else if(selectday >= day){
									getMonth_Day_Week(date);
									dismiss();
									popupWindows.setFocusable(false);
								}
							}else {
								getMonth_Day_Week(date);
								dismiss();
								popupWindows.setFocusable(false);
							}
						}else {
							getMonth_Day_Week(date);
							dismiss();
							popupWindows.setFocusable(false);
						}
					} else {
						// No day picked yet: date is null, so getMonth_Day_Week leaves the display
						// as it is and the popup just closes.
						getMonth_Day_Week(date);
						dismiss();
						popupWindows.setFocusable(false);
					}
					

				}
			});
			
		}
	}

	/**
	 * 设置背景和保存选中的日期，选中的日期保存在名为CHOOSEDATA的SharedPreferences中，键为"date"；
	 * 点击的日期属于相邻月份时只切换月份
	 * 
	 * @param calendar
	 * @param date
	 *            当前点击的日期
	 * @param month
	 *            当前点击日期所在的月
	 */
	private void Choose(KCalendar calendar, String date, int month) {
		// Example: the shown month is 1 and the clicked day is in December, so 1 − 12 = −11 and
		// the calendar steps back a month; a clicked February gives 2 − 1 = 1 and steps forward.
		// Only a day inside the shown month becomes the selection.
		if (calendar.getCalendarMonth() - month == 1
				|| calendar.getCalendarMonth() - month == -11) {
			// 跳转到上一个月
			calendar.lastMonth();
		} else if (month - calendar.getCalendarMonth() == 1
				|| month - calendar.getCalendarMonth() == -11) {
			// 跳转到下一个月
			calendar.nextMonth();
		} else {
			// 将当前点击的日期添加背景
			calendar.removeAllBgColor();
			calendar.setCalendarDayBgColor(date,
					R.drawable.calendar_date_focused);
			// The static field is what the popup and its confirm handler read; selectday is the
			// day of month, e.g. "2014-04-09" gives 9.
			BusSerachActivity.date = date;
			selectday = Integer.parseInt(date.substring(date.lastIndexOf("-")+1, date.length()));
			datasharedPreferences = getSharedPreferences(CHOOSEDATA,
					Context.MODE_PRIVATE);
			editor = datasharedPreferences.edit();
			editor.putString("date", date);
			// commit writes synchronously before returning.
			editor.commit();
		}
	}
	/**
	 * 列表的监听器
	 */
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

			// One listener serves both lists, told apart by view id.
			switch (arg0.getId()) {
			case R.id.BusSearch_lv_cities:
				CityPo city_po = (CityPo) (citiesForAdapter.get(arg2));
				// Letter header rows are ignored; a city row is saved under "lastChioce" so that
				// onResume shows it again, then the dialog closes.
				if (!city_po.isLetterIndex()) {
					edit = sharedPreferences.edit();
					edit.putString("lastChioce", city_po.getCity_name());
					edit.commit();
					tv_terminalStation.setText(city_po.getCity_name());
					dialog.dismiss();
				}
				break;
			case R.id.BusSearch_lv_letters:
				String letter = (String) letters.get(arg2);
				// cities_map_letters gives the city-list position for the tapped letter, and the
				// city list scrolls there.
				int index = cities_map_letters.get(letter);
				lv_cities.setSelection(index);
				break;
			default:
				break;
			}

		}

	}

}
