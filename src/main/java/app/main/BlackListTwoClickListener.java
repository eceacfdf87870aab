/*
 * Same flow as the type-1 blacklist launcher, but it stores blacklist type 2 before opening
 * BlackList, so both buttons share one screen.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.spam.BlackList;

final class BlackListTwoClickListener implements View.OnClickListener {

	private BlackListTwoClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	BlackListTwoClickListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}

	@Override
	public final void onClick(View arg0) {
		activity.alarmEnabled = true;
		// reset
		activity.prefsEditor.putString("selected_number", "");

		activity.prefsEditor.putInt("type_blacklist", 2);
		// Only a positive LoginOk is promoted to 2; zero stays zero.
		if (activity.prefs.getInt("LoginOk", 0) > 0) {
			activity.prefsEditor.putInt("LoginOk", 2);
		}
		// The commit runs before the launch, so BlackList sees type 2 and the emptied selection.
		activity.prefsEditor.commit();
		// launch blacklist
		Intent i = new Intent(activity, BlackList.class);
		activity.startActivity(i);
	}

	final BMSActivity activity;
}
