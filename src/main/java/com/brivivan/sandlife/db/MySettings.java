/*
 * Persists login data in the mysettings SharedPreferences file and builds a UUID string from
 * device values. saveLoginResult writes the whole UserLoginResultPo as JSON through GsonUtil, plus
 * its uname under a second key. The two remove methods clear those keys independently, so one key
 * can outlive the other. getLoginResult parses the JSON back and gives null when nothing is stored
 * or parsing fails.
 */
package com.brivivan.sandlife.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.util.GsonUtil;

import java.util.UUID;

public class MySettings {

	private static final String PREFS_NAME = "mysettings";

	private static SharedPreferences getMyPreferences(Context ctx) {
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences conf = ctx.getSharedPreferences(PREFS_NAME, 0);
		return conf;
	}
	
	public static void saveLoginResult(Context ctx, UserLoginResultPo lr) {
		SharedPreferences share = getMyPreferences(ctx);
		SharedPreferences.Editor edt = share.edit();
		edt.putString("LoginResult", GsonUtil.create().toJson(lr));
		edt.putString("LoginResultWebname", lr.uname);
		// commit writes synchronously, so this call blocks until both keys are stored.
		edt.commit();
	}
	
	public static void removeLoginResult(Context ctx) {
		SharedPreferences share = getMyPreferences(ctx);
		SharedPreferences.Editor edt = share.edit();
		edt.remove("LoginResult");
		edt.commit();
	}
	public static void removeLoginName(Context ctx) {
		SharedPreferences share = getMyPreferences(ctx);
		SharedPreferences.Editor edt = share.edit();
		edt.remove("LoginResultWebname");
		edt.commit();
	}

	public static UserLoginResultPo getLoginResult(Context ctx) {
		SharedPreferences myPreferences = MySettings.getMyPreferences(ctx);
		UserLoginResultPo po = null;
		try {
			String str = myPreferences.getString("LoginResult", null);
			po = GsonUtil.create().fromJson(str, UserLoginResultPo.class);
		} catch (Exception ex) {
			Log.d("getLoginResult", "", ex);
		}
		return  po;		
	}

	public static String getLoginResultWebname(Context ctx) {
		SharedPreferences myPreferences = MySettings.getMyPreferences(ctx);
		String str = "";
		try {
			// This returns null, not the initial empty string, when the key was never saved or was
			// removed.
			str = myPreferences.getString("LoginResultWebname", null);
		} catch (Exception ex) {
			Log.d("getLoginResult", "", ex);
		}
		return  str;		
	}

	public static void saveAppuuid(Context ctx, String appuuid) {
		SharedPreferences share = getMyPreferences(ctx);
		SharedPreferences.Editor edt = share.edit();
		edt.putString("appuuid", appuuid);
		edt.commit();
	}

	/**
	 * The result is computed on every call from telephony and Settings values; the value stored by
	 * saveAppuuid is not read here.
	 */
	public static String getAppuuid(Context ctx) {
		if (ctx!=null) {System.out.println("not null");}else{System.out.println("null");};
		final TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
	    
		final String tmDevice, tmSerial, androidId;
	    
		// Concatenating with "" turns a null id into the text "null", so the hashCode calls below
		// never run on null.
		tmDevice = "" + tm.getDeviceId();
	    tmSerial = "" + tm.getSimSerialNumber();
	    androidId = "" + Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

	    // The most significant bits are the Android ID hash, and the least significant bits OR the
	    // device id hash shifted left 32 with the serial hash.
	    UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
	    String deviceId = deviceUuid.toString();
	    return deviceId;
	}
	
}
