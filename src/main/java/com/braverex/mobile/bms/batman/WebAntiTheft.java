package com.braverex.mobile.bms.batman;

import android.content.Context;
import android.os.Bundle;

import com.braverex.mobile.bms.batman.common.AntiTheftCommon;

/**
 * Anti-theft commands pushed from the web: "&lt;command id&gt;|&lt;command word&gt; [password]"; the result
 * is reported to the web under the command's id.
 */
public final class WebAntiTheft {

	private WebAntiTheft() {
	}

	public static boolean handleWebMessage(Context context, String message) {
		if (message == null || !AntiTheftCommon.isLoggedIn(context)) {
			return false;
		}
		String[] parts = message.split("\\|", 2);
		if (parts.length < 2) {
			return false;
		}
		long commandId;
		try {
			commandId = Long.parseLong(parts[0].trim());
		} catch (NumberFormatException e) {
			return false;
		}
		Bundle params = SmsAntiTheft.parseCommand(context, parts[1], 2);
		if (params == null) {
			return false;
		}
		params.putLong(AntiTheftCommon.PARAM_OP_ID, commandId);
		AntiTheft.startAntiTheft(context, params.getString("action"), params, "WebAntiTheft");
		return true;
	}
}
