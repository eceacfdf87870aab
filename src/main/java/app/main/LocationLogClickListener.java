/*
 * Opens the LocationLog screen after promoting a positive LoginOk to 2 and committing the editor.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.antitheft.LocationLog;

final class LocationLogClickListener implements View.OnClickListener {

	private LocationLogClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	LocationLogClickListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}
	
	@Override
	public final void onClick(View arg0) {
		final Intent intent = new Intent(activity, LocationLog.class);
		if (activity.prefs.getInt("LoginOk", 0) > 0) {
			activity.prefsEditor.putInt("LoginOk", 2);
		}
		// The commit runs even when LoginOk is unchanged, which also writes any edits already
		// queued on the activity's shared editor.
		activity.prefsEditor.commit();
		activity.startActivity(intent);
	}
	
	final BMSActivity activity;
}
