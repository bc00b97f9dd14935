/*
 * Rounds a yuan amount half up to two decimals: " 2.345" gives 2.35, while null or non-numeric
 * input gives 0.00.
 */
package com.brivivan.sandlife.util;

import java.math.BigDecimal;

/**
 * 金额显示
 */
public class MoneyUtil {

	// 元, 保留两位小数
	public static String getCurrency(String money) {
		try {
			return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (Exception e) {
			return "0.00";
		}
	}
}
