/*
 * Formats the current time or a given instant with SimpleDateFormat in the default zone and
 * locale, converts between date text layouts, and computes simple calendar values. Timestamps may
 * be given in seconds or milliseconds, and toMillis tells the two apart by size. The converting
 * methods return their input unchanged when it cannot be parsed. toTimeCompare falls back to false
 * and calculateData to the empty string.
 */
package com.brivivan.sandlife.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具
 */
public class TimeUtil {

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	// 秒或毫秒 → 毫秒
	private static long toMillis(long time) {
		// Values below 100000000000 are taken as seconds: 1700000000 becomes 1700000000000 ms,
		// while a 13-digit millisecond value passes through unchanged.
		return time < 100000000000L ? time * 1000 : time;
	}

	// 当前时间 yyyyMMddHHmmss
	public static String getDateTimeYMDHMS() {
		return format("yyyyMMddHHmmss", new Date());
	}

	// 当前毫秒数
	public static String getTimeTOLong() {
		return String.valueOf(System.currentTimeMillis());
	}

	// 今天 yyyyMMdd
	public static String getDateTimeYMD() {
		return format("yyyyMMdd", new Date());
	}

	public static String getDateTimeY() {
		return format("yyyy", new Date());
	}

	public static String getDateTimeM() {
		return format("MM", new Date());
	}

	public static String getDateTimeD() {
		return format("dd", new Date());
	}

	// 某年某月的天数
	public static int getMMnum(int year, int month) {
		Calendar c = Calendar.getInstance();
		// clear() drops the current time fields so only the given year and month count. month is
		// 1-12 while Calendar wants 0-11, so year 2024 and month 2 give 29.
		c.clear();
		c.set(year, month - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	// 星期几, 星期一为1, 星期日为7
	public static int getWeek() {
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so subtracting one gives Monday 1 and
		// Sunday 0, which is then mapped to 7.
		int w = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		return w == 0 ? 7 : w;
	}

	// 当前时间是否早于 time(yyyy-MM-dd HH:mm:ss)
	public static boolean toTimeCompare(String time) {
		try {
			return new Date().before(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * type 0: yyyyMMddHHmmss → yyyy-MM-dd HH:mm:ss; type 1: yyyyMMdd → yyyy-MM-dd
	 */
	public static String getDateConversion(int type, String date) {
		try {
			// Any type other than 1 takes the 14-digit path.
			if (type == 1) {
				return format("yyyy-MM-dd", new SimpleDateFormat("yyyyMMdd").parse(date));
			}
			return format("yyyy-MM-dd HH:mm:ss", new SimpleDateFormat("yyyyMMddHHmmss").parse(date));
		} catch (Exception e) {
			// Unparseable or null input comes back as given.
			return date;
		}
	}

	/**
	 * 时间戳 → code 12: yyyyMMdd; 13: yyyyMMddHHmmss; 其它: yyyy-MM-dd HH:mm:ss
	 */
	public static String getDateConvert(String time, int code) {
		try {
			Date date = new Date(toMillis(Long.parseLong(time.trim())));
			if (code == 12) {
				return format("yyyyMMdd", date);
			} else if (code == 13) {
				return format("yyyyMMddHHmmss", date);
			}
			return format("yyyy-MM-dd HH:mm:ss", date);
		} catch (Exception e) {
			return time;
		}
	}

	// 时间戳 → yyyy-MM-dd HH:mm:ss
	public static String getLongToTime(long time) {
		return format("yyyy-MM-dd HH:mm:ss", new Date(toMillis(time)));
	}

	// 时间戳 → yyyyMMddHHmmss
	public static String getLongTime(long time) {
		return format("yyyyMMddHHmmss", new Date(toMillis(time)));
	}

	// 距离放映时间
	public static String calculateData(String showTime) {
		try {
			// A T separator between date and time is turned into a space before parsing.
			Date show = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(showTime.replace("T", " "));
			// Whole minutes left, truncated toward zero.
			long minutes = (show.getTime() - System.currentTimeMillis()) / 60000;
			if (minutes <= 0) {
				return "已放映";
			}
			// 1440 minutes make a day: 1565 minutes gives 1天2小时5分钟.
			return minutes / 1440 + "天" + minutes % 1440 / 60 + "小时" + minutes % 60 + "分钟";
		} catch (Exception e) {
			return "";
		}
	}

	// 地区是否为编号(可转换成名称)
	public static boolean getDate(String area) {
		// True only for a non-empty run of digits.
		return area != null && area.matches("\\d+");
	}
}
