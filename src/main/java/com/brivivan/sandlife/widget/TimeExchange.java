package com.brivivan.sandlife.widget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date text conversions for the ticket, bus, passenger and order screens. Text that does not parse
 * is returned unchanged.
 */
public class TimeExchange {

	/**
	 * "20130709143000" → "2013-07-09 14:30:00".
	 */
	public static String getStringTime(String time) {
		return convert(time, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 今天, yyyy-MM-dd.
	 */
	public static String getTodaytime() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * "2013-07-09" → "2013-07-10".
	 */
	public static String getSpecifiedDayAfter(String day) {
		return addDays(day, 1);
	}

	/**
	 * "2013-07-09" → "2013-07-08".
	 */
	public static String getSpecifiedDayBefore(String day) {
		return addDays(day, -1);
	}

	/**
	 * Birth date cut from an ID card, "19800101" → "1980-01-01".
	 */
	public static String getStringTimePassenger(String time) {
		return convert(time, "yyyyMMdd", "yyyy-MM-dd");
	}

	/**
	 * month counts from 0, as in Calendar: (2013, 6, 9) → "2013-07-09".
	 */
	public static String formatStringToYYYY_MM_dd(int year, int month, int day) {
		return String.format("%04d-%02d-%02d", year, month + 1, day);
	}

	/**
	 * month counts from 0: (2013, 6, 9) → "20130709".
	 */
	public static String formatStringToYYYYMMdd(int year, int month, int day) {
		return String.format("%04d%02d%02d", year, month + 1, day);
	}

	/**
	 * "2013-07-09" → "2013年07月09日".
	 */
	public static String getString(String day) {
		return convert(day, "yyyy-MM-dd", "yyyy年MM月dd日");
	}

	/**
	 * Weekday of a yyyy-MM-dd date: Monday is 1, Sunday 7.
	 */
	public static int dayForWeek(String day) throws Exception {
		Calendar c = Calendar.getInstance();
		c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
		int week = c.get(Calendar.DAY_OF_WEEK) - 1;
		return week == 0 ? 7 : week;
	}

	private static String addDays(String day, int days) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(format.parse(day));
			c.add(Calendar.DAY_OF_MONTH, days);
			return format.format(c.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
			return day;
		}
	}

	private static String convert(String time, String from, String to) {
		try {
			return new SimpleDateFormat(to).format(new SimpleDateFormat(from).parse(time));
		} catch (Exception e) {
			return time;
		}
	}
}
