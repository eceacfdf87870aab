/*
 * Launches ViewList with "type_show" set to 2, promoting a positive LoginOk to 2 beforehand.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.spam.ViewList;

final class ViewListTwoClickListener implements View.OnClickListener {

	private ViewListTwoClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	ViewListTwoClickListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}

	@Override
	public final void onClick(View arg0) {
		if (activity.prefs.getInt("LoginOk", 0) > 0) {
			activity.prefsEditor.putInt("LoginOk", 2);
		}
		// This shares the key with the type-1 launcher; whichever button ran last decides the
		// stored value.
		activity.prefsEditor.putInt("type_show", 2);
		activity.prefsEditor.commit();
		final Intent intent = new Intent(activity,
				ViewList.class);
		activity.startActivity(intent);
	}
	
	final BMSActivity activity;
}
