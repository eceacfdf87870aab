/*
 * Opens SpamDiaryActivity after raising a positive LoginOk to 2 and committing the activity's
 * editor.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.spam.SpamDiaryActivity;

final class SpamDiaryClickListener implements View.OnClickListener {

	private SpamDiaryClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	SpamDiaryClickListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}

	@Override
	public final void onClick(View arg0) {
		final Intent intent = new Intent(activity,
				SpamDiaryActivity.class);
		if (activity.prefs.getInt("LoginOk", 0) > 0) {
			activity.prefsEditor.putInt("LoginOk", 2);
		}
		// The commit runs unconditionally and flushes any other pending edits on the shared editor
		// as well.
		activity.prefsEditor.commit();
		activity.startActivity(intent);
	}
	
	final BMSActivity activity;
}
