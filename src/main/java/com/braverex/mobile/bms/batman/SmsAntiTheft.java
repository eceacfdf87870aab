package com.braverex.mobile.bms.batman;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.main.BmsUtils;

import com.braverex.android.bms.vt.R;
import com.braverex.mobile.bms.batman.common.AntiTheftCommon;

import java.util.Locale;

/**
 * Anti-theft commands by SMS from the trusted phone: a command word (the string resources
 * sms_cmd_*) and, for lock and wipe, the account's password. A command the user allows is carried
 * out, and its SMS kept out of the inbox.
 */
public final class SmsAntiTheft {
	// command word, preference that allows it, action, operation type
	private static final Object[][] COMMANDS = {
			{ R.string.sms_cmd_location, "UseLocationRemote", "LOCATE", 1 },
			{ R.string.sms_cmd_capture, "TakePictureMode", "CAPTURE", 2 },
			{ R.string.sms_cmd_call_log, "UseCallLog", "GET_CALL_LOG", 3 },
			{ R.string.sms_cmd_scream, "SCREAMMODE", "SCREAM", 4 },
			{ R.string.sms_cmd_stop_scream, "SCREAMMODE", "STOP_SCREAM", 5 },
			{ R.string.sms_cmd_lock, "UseLockRemote", "LOCK_SCREEN", 8 },
			{ R.string.sms_cmd_wipe, "UseWipeRemote", "WIPE", 10 } };

	private SmsAntiTheft() {
	}

	/** True when the SMS was an anti-theft command from the trusted phone. */
	public static boolean handleSmsMessage(Context context, String sender, String body) {
		if (sender == null || body == null) {
			return false;
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String trusted = prefs.getString("com.braverex.mobile.bms.prefs.TRUSTED_NUMBER", "");
		if (trusted.length() == 0) {
			trusted = prefs.getString("Have2PhoneNumber", "");
		}
		if (!sameNumber(context, sender, trusted)) {
			return false;
		}
		Bundle params = parseCommand(context, body, 1);
		if (params == null) {
			return false;
		}
		params.putString(AntiTheftCommon.PARAM_OP_SOURCE, sender);
		prefs.edit().putString("PHONE_SENT_SMS_COMMAND", sender).commit();
		AntiTheft.startAntiTheft(context, params.getString("action"), params, "SmsAntiTheft");
		return true;
	}

	/** The operation a command text asks for, if the user allows it; null otherwise. */
	static Bundle parseCommand(Context context, String text, int channel) {
		String[] words = text.trim().split("\\s+", 2);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		for (Object[] command : COMMANDS) {
			String word = context.getString((Integer) command[0]);
			if (words[0].equalsIgnoreCase(word) && prefs.getBoolean((String) command[1], false)) {
				Bundle params = new Bundle();
				params.putString("action", command[2].equals("STOP_SCREAM") ? AntiTheft.ACTION_STOP_SCREAM
						: CoordinatorService.ACTION + command[2]);
				params.putInt(AntiTheftCommon.PARAM_OP_TYPE, (Integer) command[3]);
				params.putInt(AntiTheftCommon.PARAM_OP_CHANNEL, channel);
				if (words.length > 1) {
					params.putString("com.braverex.mobile.bms.extra.PARAM_LOCK_PASSWORD",
							BmsUtils.md5(("bkis" + words[1].trim() + "bkavtulu").getBytes()));
				}
				return params;
			}
		}
		return null;
	}

	private static boolean sameNumber(Context context, String a, String b) {
		if (b == null || b.length() < 4) {
			return false;
		}
		String x = BmsUtils.normalizePhoneNumberWithCountry(context, a).toLowerCase(Locale.ROOT);
		String y = BmsUtils.normalizePhoneNumberWithCountry(context, b).toLowerCase(Locale.ROOT);
		int n = Math.min(9, Math.min(x.length(), y.length()));
		return n > 3 && x.endsWith(y.substring(y.length() - n)) && y.endsWith(x.substring(x.length() - n));
	}
}
