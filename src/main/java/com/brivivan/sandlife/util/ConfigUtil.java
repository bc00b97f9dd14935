package com.brivivan.sandlife.util;

/**
 * 全局配置
 */
public class ConfigUtil {

	/**
	 * 客服电话
	 */
	public static String customerPhone = "";

}
