/*
 * Blank checks, null-to-empty trimming, digit filtering, CJK ideograph detection and yuan-to-fen
 * conversion.
 */
package com.brivivan.sandlife.util;

import java.math.BigDecimal;

/**
 * 字符串工具
 */
public class StringUtil {

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/**
	 * 元转换为分, 金额不合法时抛 NumberFormatException
	 */
	public static String getAmt(String amt) {
		// Moves the point two places, then rounds half up: 12.345 becomes 1234.5, then 1235. Null
		// input throws as well.
		return new BigDecimal(amt.trim()).movePointRight(2)
				.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	// null 当作空串
	public static String isString(String str) {
		return str == null ? "" : str.trim();
	}

	// 只保留数字
	public static String StringFilter(String str) {
		return str == null ? "" : str.replaceAll("[^0-9]", "");
	}

	// 是否含有汉字
	public static boolean isChinese(String str) {
		return str != null && str.matches(".*[\\u4e00-\\u9fa5].*");
	}
}
