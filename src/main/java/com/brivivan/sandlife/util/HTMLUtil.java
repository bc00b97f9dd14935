/*
 * Escapes text for HTML, turning <, >, ", & and space into entities and each carriage return into
 * <br/>.
 */
package com.brivivan.sandlife.util;

/**
 * @encode():把textarea中的转换成html代码,("<"转化成"&lt;"123->&lt;123)
 * 
 */
public class HTMLUtil {
	public static String encode(String html) {

		char[] msgs = html.toCharArray();
		String temp;
		StringBuffer result = new StringBuffer();
		boolean nn = false;
		for (int i = 0; i < msgs.length; i++) {
			char c = html.charAt(i);
			switch (c) {
			case '<':
				temp = "&lt;";
				break;
			// nn makes the default branch drop the next ordinary character, so "a\r\nb" gives
			// "a<br/>b" and "a\rb" gives "a<br/>".
			case '\r':
				temp = "<br/>";
				nn = true;
				break;
			case '>':
				temp = "&gt;";
				break;
			case '\"':
				temp = "&quot;";
				break;
			case ' ':
				temp = "&nbsp;";
				break;
			case '&':
				temp = "&amp;";
				break;
			default:
				if (!nn) {
					temp = c + "";
				} else {
					temp = "";
					nn = false;
				}
				break;
			}
			result.append(temp);
		}

		return result.toString();
	}
}
