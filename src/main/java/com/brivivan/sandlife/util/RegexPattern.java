/*
 * Checks input against fixed patterns; each check returns false for null and must match the whole
 * string.
 */
package com.brivivan.sandlife.util;

/**
 * 输入校验
 */
public class RegexPattern {

	// 手机号
	public static boolean isPhone(String str) {
		return str != null && str.matches("^1[3-9]\\d{9}$");
	}

	// 身份证 15 或 18 位
	public static boolean isIdCardNo(String str) {
		return str != null && str.matches("^(\\d{15}|\\d{17}[\\dXx])$");
	}

	public static boolean isEmail(String str) {
		return str != null && str.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	// 邮编
	public static boolean isZipCode(String str) {
		return str != null && str.matches("^\\d{6}$");
	}

	// 固定电话
	public static boolean isTel(String str) {
		// An optional area code (0 plus two or three digits, then an optional dash), followed by
		// seven or eight digits.
		return str != null && str.matches("^(0\\d{2,3}-?)?\\d{7,8}$");
	}

	// 密码 8~24 位
	public static boolean isPassWord(String str) {
		return str != null && str.matches("^\\S{8,24}$");
	}
}
