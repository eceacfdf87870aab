/*
 * Opens TimeBlockRules after raising a positive LoginOk to 2 and committing the activity's editor.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.spam.TimeBlockRules;

final class TimeBlockRulesClickListener implements View.OnClickListener {

	private TimeBlockRulesClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	TimeBlockRulesClickListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}

	@Override
	public final void onClick(View arg0) {
		final Intent intent = new Intent(activity,
				TimeBlockRules.class);
		if (activity.prefs.getInt("LoginOk", 0) > 0) {
			activity.prefsEditor.putInt("LoginOk", 2);
		}
		// Unlike the other launch listeners here, this one adds FLAG_ACTIVITY_NEW_TASK, so
		// TimeBlockRules may open in a separate task depending on its task affinity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.prefsEditor.commit();
		activity.startActivity(intent);
	}
	
	final BMSActivity activity;
}
