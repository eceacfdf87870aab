/*
 * Launches ViewList with "type_show" set to 1, raising a positive LoginOk to 2 first.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.spam.ViewList;

final class ViewListOneClickListener implements View.OnClickListener {

	private ViewListOneClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	ViewListOneClickListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}
	
	@Override
	public final void onClick(View arg0) {
		BMSActivity activity = this.activity;
		if (activity.prefs.getInt("LoginOk", 0) > 0) {
			activity.prefsEditor.putInt("LoginOk", 2);
		}
		// "type_show" is queued before the single commit, so ViewList can read it as soon as it
		// starts.
		activity.prefsEditor.putInt("type_show", 1);
		activity.prefsEditor.commit();
		final Intent intent = new Intent(activity,
				ViewList.class);
		activity.startActivity(intent);
	}

	final BMSActivity activity;
}
