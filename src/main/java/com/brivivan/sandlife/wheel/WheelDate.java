package com.brivivan.sandlife.wheel;

import java.util.Calendar;

/**
 * Texts of the birthday wheels: years from 1900 to this year (index 0 = 1900), the 12 months, and
 * the days of a month in days4, one row per month length: 0 = 31, 1 = 30, 2 = 29, 3 = 28 days.
 */
public class WheelDate {

	public String[] years;
	public String[] months = new String[12];
	public String[][] days4 = new String[4][];

	public WheelDate() {
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		years = new String[thisYear - 1900 + 1];
		for (int i = 0; i < years.length; i++) {
			years[i] = (1900 + i) + "年";
		}
		for (int i = 0; i < months.length; i++) {
			months[i] = (i + 1) + "月";
		}
		for (int row = 0; row < days4.length; row++) {
			days4[row] = new String[31 - row];
			for (int i = 0; i < days4[row].length; i++) {
				days4[row][i] = (i + 1) + "日";
			}
		}
	}

	/** 今年的下标 */
	public static int getDefaultYearIndex() {
		return Calendar.getInstance().get(Calendar.YEAR) - 1900;
	}

	/** 本月的下标 (0-11) */
	public static int getDefaultMonthIndex() {
		return Calendar.getInstance().get(Calendar.MONTH);
	}

	/** 今天的下标 (0 = 1日) */
	public static int getDefaultDayIndex() {
		return Calendar.getInstance().get(Calendar.DATE) - 1;
	}

	/** The days4 row of the month monthIndex (0-11) of year 1900 + yearIndex. */
	public static int getDaysInMonth(int yearIndex, int monthIndex) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(1900 + yearIndex, monthIndex, 1);
		return 31 - c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
