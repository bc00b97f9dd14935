/*
 * Builds a request string and prints dates from TimeUtil and TimeExchange without any assertions,
 * so test passes unless a call throws.
 */
package com.brivivan.bus.activity;

import android.test.AndroidTestCase;

import com.brivivan.sandlife.po.CityPo;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.widget.TimeExchange;
import com.brivivan.servers.Protocol;

import java.util.List;

public class TestCase extends AndroidTestCase {
private List<CityPo> allCity;

	public void test() throws Exception {
		String cityId = "0";
		String str = "{\"networkID\":\"" + cityId + "\"}";
		StringBuffer protocol = new StringBuffer(String.valueOf(Protocol.urlPinZhuang));
		protocol.append("&\"mid\"=\"").append(Protocol.merId).append("\"");
		protocol.append("&\"apiName\"=").append("\"").append(
				"MovieListActivity").append("\"");
		// 测试时填写0012
		protocol.append("&\"").append("business\"=\"0012\"");
		TimeUtil.getDateTimeYMD();
		System.out.println(TimeUtil
				.getDateConversion(1, TimeUtil.getDateTimeYMD()));
		
	}
	
	public static void main(String[] args){
		// Runs as a plain Java program and prints the day that follows a fixed date string.
		String word = TimeExchange.getSpecifiedDayAfter("2013-07-09");
		System.out.println(word);
		System.out.println();
	}
		
}
