package com.braverex.mobile.bms.batman;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The anti-theft's entry: operations go to CoordinatorService; the SIM-change notice and its data.
 */
public final class AntiTheft {
	public static final String ACTION_STOP_SCREAM = "com.braverex.mobile.bms.batman.action.STOP_SCREAM";
	static final String PREF_SIM_NOTIFY = "com.braverex.mobile.bms.prefs.SIM_CHANGE_NOTIFICATION";
	static final String PREF_SIM_SERIAL = "com.braverex.mobile.bms.prefs.SIM_SERIAL";
	// report SMS sent by the anti-theft, "number\nbody", to be removed from the phone's SMS
	static final Set<String> sentReports = new HashSet<>();

	private AntiTheft() {
	}

	public static void startAntiTheft(Context context, String action, Bundle params, String callerTag) {
		Intent intent = new Intent(context, CoordinatorService.class);
		intent.setAction(action);
		intent.putExtras(params);
		context.startService(intent);
	}

	public static void stopScream(Context context, Bundle params) {
		startAntiTheft(context, ACTION_STOP_SCREAM, params, "ScreamOut");
	}

	public static void setEnableSimChangeNotification(Context context, boolean enable) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_SIM_NOTIFY, enable).commit();
		if (enable) {
			initSimData(context, "setEnableSimChangeNotification");
		}
	}

	public static boolean isSimChangeNotificationEnable(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_SIM_NOTIFY, false);
	}

	/** A trusted phone is set, to receive the notices. */
	public static boolean have2ndNumber(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString("Have2PhoneNumber", "").length() > prefs.getString("countrycode", "").length();
	}

	/** Keeps the SIM in the phone now as the owner's. */
	public static void initSimData(Context context, String callerTag) {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String serial;
		try {
			serial = telephony.getSimSerialNumber();
		} catch (SecurityException e) {
			serial = null;
		}
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(PREF_SIM_SERIAL, serial == null ? "" : serial).commit();
	}

	/** Removes an SMS the anti-theft sent, once it is in the phone's SMS. */
	public static void deleteSms(Context context, String address, String body) {
		synchronized (sentReports) {
			if (sentReports.remove(address + "\n" + body)) {
				com.braverex.bpb.message.SmsUtils.deleteSmsByAddressAndBody(context, address, body);
			}
		}
	}
}
