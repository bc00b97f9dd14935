/*
 * Builds the grid of TextViews once in the constructor; showCalendar then refills the same cells
 * for any month. It writes each cell's "yyyy-MM-dd" text into dates[][], colours the day numbers,
 * and repaints backgrounds from two maps. Click listeners read dates[][] at click time, so they
 * report whatever the last showCalendar wrote. Backgrounds from setCalendarDayBgColor win over
 * marks from addMarks. Both maps are keyed in the same zero-padded form, so a key written any
 * other way matches no cell.
 */
package com.brivivan.sandlife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.bus.activity.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month calendar of the bus search date popup: a week-name row and 6 rows of 7 days, Sunday
 * first. Cells before and after the shown month hold the neighbouring months' days; a click
 * reports the cell's date as zero-padded "yyyy-MM-dd".
 */
public class KCalendar extends LinearLayout {

	/** 日期点击监听 */
	public interface OnCalendarClickListener {
		void onCalendarClick(int row, int col, String dateFormat);
	}

	/** 月份改变监听 */
	public interface OnCalendarDateChangedListener {
		void onCalendarDateChanged(int year, int month);
	}

	/**
	 * 6 rows of 7 fit any month: a 31-day month whose 1st is a Saturday needs 6 leading cells + 31
	 * = 37 of the 42.
	 */
	private static final int ROWS = 6;
	private static final int COLS = 7;
	private static final int[] WEEK_NAMES = { R.string.Sun, R.string.Mon, R.string.Tue,
			R.string.Wed, R.string.Thu, R.string.Fri, R.string.Sat };

	private int calendarYear;
	/** 1-12 */
	private int calendarMonth;
	private final TextView[][] cells = new TextView[ROWS][COLS];
	private final String[][] dates = new String[ROWS][COLS];
	/** date -> background drawable set by setCalendarDayBgColor */
	private final Map<String, Integer> dayBgColors = new HashMap<String, Integer>();
	/** date -> mark drawable, 0 meaning the default mark */
	private final Map<String, Integer> marks = new HashMap<String, Integer>();
	private OnCalendarClickListener onCalendarClickListener;
	private OnCalendarDateChangedListener onCalendarDateChangedListener;

	public KCalendar(Context context) {
		this(context, null);
	}

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.calendar_background));
		// 40dp converted to pixels; at a density of 1.5 that is 60.
		int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);

		LinearLayout weekRow = new LinearLayout(context);
		for (int col = 0; col < COLS; col++) {
			TextView tv = newCell(context, cellHeight);
			tv.setText(WEEK_NAMES[col]);
			tv.setTextColor(getResources().getColor(R.color.Text));
			weekRow.addView(tv);
		}
		addView(weekRow);

		for (int row = 0; row < ROWS; row++) {
			LinearLayout rowLayout = new LinearLayout(context);
			for (int col = 0; col < COLS; col++) {
				// Final copies of the loop indexes, so each listener reads its own dates[r][c]
				// when clicked.
				final int r = row;
				final int c = col;
				TextView tv = newCell(context, cellHeight);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onCalendarClickListener != null) {
							onCalendarClickListener.onCalendarClick(r, c, dates[r][c]);
						}
					}
				});
				cells[row][col] = tv;
				rowLayout.addView(tv);
			}
			addView(rowLayout);
		}

		Calendar today = Calendar.getInstance();
		// Calendar counts months from 0, hence the + 1 to fit showCalendar's 1-12 months.
		showCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
	}

	private TextView newCell(Context context, int height) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setLayoutParams(new LinearLayout.LayoutParams(0, height, 1));
		return tv;
	}

	/** 显示指定年月 (month 1-12) */
	public void showCalendar(int year, int month) {
		calendarYear = year;
		calendarMonth = month;
		Calendar c = Calendar.getInstance();
		c.clear();
		// clear() drops the current time, so only this date remains; month - 1 converts to
		// Calendar's 0-based month. The next step moves back 0 to 6 days to the Sunday starting
		// that week, e.g. a 1st on Wednesday (DAY_OF_WEEK 4) goes back 1 - 4 = 3 days.
		c.set(year, month - 1, 1);
		// 从本月1日所在周的周日开始
		c.add(Calendar.DATE, 1 - c.get(Calendar.DAY_OF_WEEK));
		Calendar today = Calendar.getInstance();
		String todayDate = format(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
				today.get(Calendar.DATE));
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				int cellMonth = c.get(Calendar.MONTH) + 1;
				dates[row][col] = format(c.get(Calendar.YEAR), cellMonth, c.get(Calendar.DATE));
				TextView tv = cells[row][col];
				tv.setText(String.valueOf(c.get(Calendar.DATE)));
				// Days of the months before and after get the noMonth colour, so only in-month
				// cells can take the today colour.
				if (cellMonth != month) {
					tv.setTextColor(getResources().getColor(R.color.noMonth));
				} else if (dates[row][col].equals(todayDate)) {
					tv.setTextColor(getResources().getColor(R.color.ToDayText));
				} else {
					tv.setTextColor(getResources().getColor(R.color.Text));
				}
				// Stepping one day per cell lets Calendar roll over month and year ends, e.g.
				// 2013-12-31 to 2014-01-01.
				c.add(Calendar.DATE, 1);
			}
		}
		// Backgrounds are looked up by date, so they must be repainted after dates[][] changes.
		refreshBackgrounds();
		// The constructor's call runs before any listener can be set, so notifications start with
		// later calls from callers, lastMonth or nextMonth.
		if (onCalendarDateChangedListener != null) {
			onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
		}
	}

	private static String format(int year, int month, int day) {
		return String.format("%04d-%02d-%02d", year, month, day);
	}

	private void refreshBackgrounds() {
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				String date = dates[row][col];
				// 0 removes the background a cell kept from the month shown before.
				int bg = 0;
				if (dayBgColors.containsKey(date)) {
					bg = dayBgColors.get(date);
				} else if (marks.containsKey(date)) {
					// A stored id of 0 stands for the default tag drawable.
					bg = marks.get(date) != 0 ? marks.get(date) : R.drawable.calendar_bg_tag;
				}
				cells[row][col].setBackgroundResource(bg);
			}
		}
	}

	public int getCalendarYear() {
		return calendarYear;
	}

	public int getCalendarMonth() {
		return calendarMonth;
	}

	/** 上一月 */
	public void lastMonth() {
		// January steps back to December of the year before; nextMonth mirrors this at December.
		if (calendarMonth == 1) {
			showCalendar(calendarYear - 1, 12);
		} else {
			showCalendar(calendarYear, calendarMonth - 1);
		}
	}

	/** 下一月 */
	public void nextMonth() {
		if (calendarMonth == 12) {
			showCalendar(calendarYear + 1, 1);
		} else {
			showCalendar(calendarYear, calendarMonth + 1);
		}
	}

	/** 给日期 (yyyy-MM-dd) 设置背景 */
	public void setCalendarDayBgColor(String date, int resId) {
		// put replaces an earlier drawable for the same date; dates outside the shown month are
		// kept and paint when their month is shown.
		dayBgColors.put(date, resId);
		refreshBackgrounds();
	}

	/** 清除所有日期背景 */
	public void removeAllBgColor() {
		// Marks from addMarks stay; only the day backgrounds are dropped.
		dayBgColors.clear();
		refreshBackgrounds();
	}

	/** 标记日期 (yyyy-MM-dd)，id 为标记的背景，0 为默认标记 */
	public void addMarks(List<String> dates, int id) {
		for (String date : dates) {
			// A later call for the same date replaces its mark id.
			marks.put(date, id);
		}
		refreshBackgrounds();
	}

	public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
		this.onCalendarClickListener = onCalendarClickListener;
	}

	public void setOnCalendarDateChangedListener(
			OnCalendarDateChangedListener onCalendarDateChangedListener) {
		this.onCalendarDateChangedListener = onCalendarDateChangedListener;
	}
}
