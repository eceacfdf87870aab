/*
 * Click handler that clears the selected number, records blacklist type 1 and opens the BlackList
 * screen. It also sets alarmEnabled on the activity first.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.spam.BlackList;

final class BlackListOneClickListener implements View.OnClickListener {

	private BlackListOneClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	BlackListOneClickListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}
	
	@Override
	public final void onClick(View arg0) {
		activity.alarmEnabled = true;
		// clear
		activity.prefsEditor.putString("selected_number", "");

		activity.prefsEditor.putInt("type_blacklist", 1);
		// LoginOk is raised to 2 only when it is already positive; a stored 0 or missing value is
		// left as it is.
		if (activity.prefs.getInt("LoginOk", 0) > 0) {
			activity.prefsEditor.putInt("LoginOk", 2);
		}
		// The commit finishes before startActivity, so the new screen can already read type 1 and
		// the empty number.
		activity.prefsEditor.commit();

		// launch blacklist
		Intent i = new Intent(activity, BlackList.class);
		activity.startActivity(i);
	}

	final BMSActivity activity;
}
