/*
 * Gets the system TelephonyManager, prints its device, network and SIM properties to standard
 * output in one line, and returns the manager itself.
 */
package com.brivivan.sandlife.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtil {

	public static TelephonyManager getDeviceInfo(Context mContext) {

		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

		// Getters such as getDeviceId, getLine1Number, getSimSerialNumber and getSubscriberId need
		// phone-state permission, and without it the platform throws a SecurityException.
		String s = "<br>DeviceId(IMEI) = " + tm.getDeviceId();
		String s1 = "\nDeviceSoftwareVersion = " + tm.getDeviceSoftwareVersion();
		String s2 = "<br>Line1Number = " + tm.getLine1Number();
		String s3 = "<br>NetworkCountryIso = " + tm.getNetworkCountryIso();
		String s4 = "<br>NetworkOperator = " + tm.getNetworkOperator();
		String s5 = "<br>NetworkOperatorName = " + tm.getNetworkOperatorName();
		String s6 = "<br>NetworkType = " + tm.getNetworkType();
		String s7 = "<br>PhoneType = " + tm.getPhoneType();
		String s8 = "<br>SimCountryIso = " + tm.getSimCountryIso();
		String s9 = "<br>SimOperator = " + tm.getSimOperator();
		String s10 = "<br>SimOperatorName = " + tm.getSimOperatorName();
		String s11 = "<br>SimSerialNumber = " + tm.getSimSerialNumber();
		String s12 = "<br>SimState = " + tm.getSimState();
		String s13 = "<br>SubscriberId(IMSI) = " + tm.getSubscriberId();
		String s14 = "<br>VoiceMailNumber = " + tm.getVoiceMailNumber();
		// These strings feed only this print, so callers query the returned manager for any value
		// they need.
		System.out.println(s + s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9 + s10 + s11 + s12 + s13 + s14);
		return tm;
	}

}
