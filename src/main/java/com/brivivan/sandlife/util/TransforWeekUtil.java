/*
 * Maps small codes from the flight booking screens to display strings and logo drawable ids. Each
 * static method holds no state and walks a fixed chain of equality tests, returning the value for
 * the first match. The string mappers fall through to null for anything unmatched, so their
 * callers must handle null. The logo mapper always ends in some drawable id.
 */
package com.brivivan.sandlife.util;

import com.brivivan.bus.activity.R;

/**
 * 日期转换类
 */
public class TransforWeekUtil {
	/**
	 * 机票日历日期填充转换
	 */
	public static String init(int week){
		// Numbering starts with Sunday as 1, the same scheme as java.util.Calendar's DAY_OF_WEEK
		// values, so that field can be passed in as it is; for example 4 gives "周三" (Wednesday).
		if(week==1){
			return "周日";
		}else if(week==2){
			return "周一";
		}else if(week==3){
			return "周二";
		}else if(week==4){
			return "周三";
		}else if(week==5){
			return "周四";
		}else if(week==6){
			return "周五";
		}else if(week==7){
			return "周六";
		}
		// Any value outside 1 to 7, including 0, falls through to null.
		return null;
	}
	
	/**
	 * Monday-first numbering, unlike init: 1 gives "周一" (Monday) and 7 gives "周日" (Sunday). The
	 * same number therefore names a different day here than in init; for example 1 is Sunday there
	 * but Monday here.
	 */
	public static String select(int week){
		if(week==1){
			return "周一";
		}else if(week==2){
			return "周二";
		}else if(week==3){
			return "周三";
		}else if(week==4){
			return "周四";
		}else if(week==5){
			return "周五";
		}else if(week==6){
			return "周六";
		}else if(week==7){
			return "周日";
		}
		// Any value outside 1 to 7 returns null, as in init.
		return null;
	}
	
	/**
	 * 乘机人证件类型转换
	 */
	public static String flight_passenger(String flight_passenger){
		// The code is matched as exact text, so "01" or " 1" do not match and end in null, and a
		// null argument throws NullPointerException at this first equals call. Each label keeps a
		// trailing colon so the caller can place the document number right after it.
		if(flight_passenger.equals("1")){
			return "身份证:";
		}else if(flight_passenger.equals("2")){
			return "护照:";
		}else if(flight_passenger.equals("3")){
			return "军人证:";
		}else if(flight_passenger.equals("4")){
			return "回乡证:";
		}else if(flight_passenger.equals("5")){
			return "台胞证:";
		}else if(flight_passenger.equals("6")){
			return "港澳通行证:";
		}else if(flight_passenger.equals("7")){
			return "国际海员证:";
		}else if(flight_passenger.equals("8")){
			return "外国人永久居留证:";
		}else if(flight_passenger.equals("9")){
			return "旅行证:";
		}else if(flight_passenger.equals("10")){
			// This is a full-string comparison, so "10" cannot be confused with "1", which is
			// tested earlier.
			return "其他:";
		}
		// Reached for any code outside "1" to "10".
		return null;
	}

	// 设置航空公司logo
	public static int airline(String company) {
		// Starts at the MU logo so the empty MU branch below keeps it. Every other path overwrites
		// this value, so it is only returned for exactly "MU".
		int flag = R.drawable.imagemu;
		// Codes are compared case-sensitively, so "mu" goes to the final else, and a null company
		// throws NullPointerException here. A new airline needs its own else-if placed before the
		// final else.
		if (company.equals("MU")) {
			// 默认即为MU的logo
		} else if (company.equals("CA")) {
			flag = R.drawable.imageca;
		} else if (company.equals("HU")) {
			flag = R.drawable.imagehu;
		} else if (company.equals("FM")) {
			flag = R.drawable.imagefm;
		} else if (company.equals("HO")) {
			flag = R.drawable.imageho;
		} else if (company.equals("BK")) {
			flag = R.drawable.imagebk;
		} else if (company.equals("EU")) {
			flag = R.drawable.imageeu;
		} else if (company.equals("VD")) {
			flag = R.drawable.imagevd;
		} else if (company.equals("VI")) {
			flag = R.drawable.imagevi;
		} else if (company.equals("VP")) {
			flag = R.drawable.imagevp;
		} else if (company.equals("VS")) {
			flag = R.drawable.imagevs;
		} else if (company.equals("SA")) {
			flag = R.drawable.imagesa;
		} else if (company.equals("SC")) {
			flag = R.drawable.imagesc;
		} else if (company.equals("SK")) {
			flag = R.drawable.imagesk;
		} else if (company.equals("SQ")) {
			flag = R.drawable.imagesq;
		} else if (company.equals("SR")) {
			flag = R.drawable.imagesr;
		} else if (company.equals("SU")) {
			flag = R.drawable.imagesu;
		} else if (company.equals("SV")) {
			flag = R.drawable.imagesv;
		} else if (company.equals("AC")) {
			flag = R.drawable.imageac;
		} else if (company.equals("AA")) {
			flag = R.drawable.imageaa;
		} else if (company.equals("AE")) {
			flag = R.drawable.imageae;
		} else if (company.equals("AF")) {
			flag = R.drawable.imageaf;
		} else if (company.equals("AM")) {
			flag = R.drawable.imageam;
		} else if (company.equals("AS")) {
			flag = R.drawable.imageas;
		} else if (company.equals("AY")) {
			flag = R.drawable.imageay;
		} else if (company.equals("AZ")) {
			flag = R.drawable.imageaz;
		} else if (company.equals("B7")) {
			flag = R.drawable.imageb7;
		} else if (company.equals("BA")) {
			flag = R.drawable.imageba;
		} else if (company.equals("BI")) {
			flag = R.drawable.imagebi;
		} else if (company.equals("BR")) {
			flag = R.drawable.imagebr;
		} else if (company.equals("BX")) {
			flag = R.drawable.imagebx;
		} else if (company.equals("CI")) {
			flag = R.drawable.imageci;
		} else if (company.equals("CN")) {
			flag = R.drawable.imagecn;
		} else if (company.equals("CO")) {
			flag = R.drawable.imageco;
		} else if (company.equals("CX")) {
			flag = R.drawable.imagecx;
		} else if (company.equals("CZ")) {
			flag = R.drawable.imagecz;
		} else if (company.equals("DL")) {
			flag = R.drawable.imagedl;
		} else if (company.equals("EK")) {
			flag = R.drawable.imageek;
		} else if (company.equals("ET")) {
			flag = R.drawable.imageet;
		} else if (company.equals("EY")) {
			flag = R.drawable.imageey;
		} else if (company.equals("FD")) {
			flag = R.drawable.imagefd;
		} else if (company.equals("FE")) {
			flag = R.drawable.imagefe;
		} else if (company.equals("G5")) {
			flag = R.drawable.imageg5;
		} else if (company.equals("GA")) {
			flag = R.drawable.imagega;
		} else if (company.equals("GE")) {
			flag = R.drawable.imagege;
		} else if (company.equals("GS")) {
			flag = R.drawable.imagegs;
		} else if (company.equals("HX")) {
			flag = R.drawable.imagehx;
		} else if (company.equals("JD")) {
			flag = R.drawable.imagejd;
		} else if (company.equals("JL")) {
			flag = R.drawable.imagejl;
		} else if (company.equals("JR")) {
			flag = R.drawable.imagejr;
		} else if (company.equals("JS")) {
			flag = R.drawable.imagejs;
		} else if (company.equals("K4")) {
			flag = R.drawable.imagek4;
		} else if (company.equals("KA")) {
			flag = R.drawable.imageka;
		} else if (company.equals("KE")) {
			flag = R.drawable.imageke;
		} else if (company.equals("KL")) {
			flag = R.drawable.imagekl;
		} else if (company.equals("KN")) {
			flag = R.drawable.imagekn;
		} else if (company.equals("KQ")) {
			flag = R.drawable.imagekq;
		} else if (company.equals("KY")) {
			flag = R.drawable.imageky;
		} else if (company.equals("LG")) {
			flag = R.drawable.imagelg;
		} else if (company.equals("LH")) {
			flag = R.drawable.imagelh;
		} else if (company.equals("LO")) {
			flag = R.drawable.imagelo;
		} else if (company.equals("LR")) {
			flag = R.drawable.imagelr;
		} else if (company.equals("LY")) {
			flag = R.drawable.imagely;
		} else if (company.equals("MD")) {
			flag = R.drawable.imagemd;
		} else if (company.equals("ME")) {
			flag = R.drawable.imageme;
		} else if (company.equals("MF")) {
			flag = R.drawable.imagemf;
		} else if (company.equals("MH")) {
			flag = R.drawable.imagemh;
		} else if (company.equals("MI")) {
			flag = R.drawable.imagemi;
		} else if (company.equals("MS")) {
			flag = R.drawable.imagems;
		} else if (company.equals("NH")) {
			flag = R.drawable.imagenh;
		} else if (company.equals("NS")) {
			flag = R.drawable.imagens;
		} else if (company.equals("NX")) {
			flag = R.drawable.imagenx;
		} else if (company.equals("NZ")) {
			flag = R.drawable.imagenz;
		} else if (company.equals("OM")) {
			flag = R.drawable.imageom;
		} else if (company.equals("OQ")) {
			flag = R.drawable.imageoq;
		} else if (company.equals("OS")) {
			flag = R.drawable.imageos;
		} else if (company.equals("OX")) {
			flag = R.drawable.imageox;
		} else if (company.equals("OZ")) {
			flag = R.drawable.imageoz;
		} else if (company.equals("PK")) {
			flag = R.drawable.imagepk;
		} else if (company.equals("PN")) {
			flag = R.drawable.imagepn;
		} else if (company.equals("PR")) {
			flag = R.drawable.imagepr;
		} else if (company.equals("QF")) {
			flag = R.drawable.imageqf;
		} else if (company.equals("QR")) {
			flag = R.drawable.imageqr;
		} else if (company.equals("QV")) {
			flag = R.drawable.imageqv;
		} else if (company.equals("RA")) {
			flag = R.drawable.imagera;
		} else if (company.equals("RO")) {
			flag = R.drawable.imagero;
		} else if (company.equals("S7")) {
			flag = R.drawable.images7;
		} else if (company.equals("TG")) {
			flag = R.drawable.imagetg;
		} else if (company.equals("TK")) {
			flag = R.drawable.imagetk;
		} else if (company.equals("TV")) {
			flag = R.drawable.imagetv;
		} else if (company.equals("U6")) {
			flag = R.drawable.imageu6;
		} else if (company.equals("UA")) {
			flag = R.drawable.imageua;
		} else if (company.equals("UL")) {
			flag = R.drawable.imageul;
		} else if (company.equals("UN")) {
			flag = R.drawable.imageun;
		} else {
			// 未知航空公司
			flag = R.drawable.imageaa;
		}
		// Every unmatched code, including an empty string, gets the same drawable as "AA", so on
		// screen an unknown airline looks the same as "AA".
		return flag;
	}
}
