/*
 * Date-picking screen built on a KCalendar: it highlights one selected day, starting with today,
 * refuses taps on earlier days and will not page back before the current month. Dates travel as
 * zero-padded yyyy-MM-dd strings, so plain string comparison orders them by date. The selection
 * lives in date, which only choose writes, and on confirm it is parsed back into a Calendar to add
 * the weekday to the result.
 */
package com.brivivan.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.widget.KCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 机票日期选择: the bus date calendar as a screen. 确定 returns result code 1 with "time" =
 * "yyyy-MM-dd" and "Day" = the weekday (Calendar.DAY_OF_WEEK, 1 = Sunday). Today is chosen at the
 * start; days before today cannot be chosen.
 */
public class CalendarActivity extends BaseActivity {

	private KCalendar calendar;
	private TextView popupwindow_calendar_month;
	/** 选中的日期 yyyy-MM-dd */
	private String date;
	private String today;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popupwindow_calendar);
		popupwindow_calendar_month = (TextView) findViewById(R.id.popupwindow_calendar_month);
		calendar = (KCalendar) findViewById(R.id.popupwindow_calendar);
		today = sdf.format(Calendar.getInstance().getTime());
		popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年"
				+ calendar.getCalendarMonth() + "月");
		choose(today);

		calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
			@Override
			public void onCalendarClick(int row, int col, String dateFormat) {
				// Months and days are padded to two digits, so "09" sorts before "10" just as the
				// dates do, and compareTo gives date order.
				if (dateFormat.compareTo(today) < 0) {
					Toast.makeText(CalendarActivity.this, "您不能选择今天以前的日期",
							Toast.LENGTH_SHORT).show();
					return;
				}
				choose(dateFormat);
			}
		});
		calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
			@Override
			public void onCalendarDateChanged(int year, int month) {
				popupwindow_calendar_month.setText(year + "年" + month + "月");
			}
		});
		findViewById(R.id.popupwindow_calendar_last_month).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Calendar c = Calendar.getInstance();
						// 不能翻到本月以前
						if (calendar.getCalendarYear() * 12 + calendar.getCalendarMonth() > c
								.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH) + 1) {
							calendar.lastMonth();
						}
					}
				});
		findViewById(R.id.popupwindow_calendar_next_month).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						calendar.nextMonth();
					}
				});
		findViewById(R.id.popupwindow_calendar_bt_enter).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Calendar c = Calendar.getInstance();
						try {
							// date already holds a value because onCreate calls choose(today); if
							// parsing fails, c keeps the current time.
							c.setTime(sdf.parse(date));
						} catch (ParseException e) {
							e.printStackTrace();
						}
						Intent intent = new Intent();
						intent.putExtra("time", date);
						intent.putExtra("Day", c.get(Calendar.DAY_OF_WEEK));
						setResult(1, intent);
						finish();
					}
				});
	}

	/** 选中日期 date，它在别的月份时先翻到那个月 */
	private void choose(String date) {
		this.date = date;
		// For a yyyy-MM-dd string this yields three parts, and Integer.parseInt reads "03" as 3.
		String[] ymd = date.split("-");
		int year = Integer.parseInt(ymd[0]);
		int month = Integer.parseInt(ymd[1]);
		// The calendar is redrawn only when the month differs, so a tap inside the shown month
		// just moves the highlight.
		if (year != calendar.getCalendarYear() || month != calendar.getCalendarMonth()) {
			calendar.showCalendar(year, month);
		}
		// Clearing every background first means the previously selected day does not stay
		// highlighted.
		calendar.removeAllBgColor();
		calendar.setCalendarDayBgColor(date, R.drawable.calendar_date_focused);
	}
}
