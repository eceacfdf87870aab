/*
 * Opens PrivateDiaryActivity after raising a positive LoginOk to 2 and committing the activity's
 * editor.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.spam.PrivateDiaryActivity;

final class PrivateDiaryClickListener implements View.OnClickListener {

	private PrivateDiaryClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	PrivateDiaryClickListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}

	@Override
	public final void onClick(View arg0) {
		final Intent intent = new Intent(activity,
				PrivateDiaryActivity.class);
		if (activity.prefs.getInt("LoginOk", 0) > 0) {
			activity.prefsEditor.putInt("LoginOk", 2);
		}
		// The commit happens even without a LoginOk change, so other pending edits on the shared
		// editor are written too.
		activity.prefsEditor.commit();
		activity.startActivity(intent);
	}
	
	final BMSActivity activity;
}
