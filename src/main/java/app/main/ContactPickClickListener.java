/*
 * Opens the system contact picker with request code 1, so the chosen contact comes back to the
 * activity's result callback. Before that it promotes LoginOk and commits, as the screen-launching
 * listeners do.
 */
package app.main;

import android.content.Intent;
import android.view.View;

final class ContactPickClickListener implements View.OnClickListener {

	private ContactPickClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	ContactPickClickListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}

	@Override
	public final void onClick(View arg0) {
		// Any exception is swallowed and no picker appears. A commit already made before
		// startActivityForResult threw still stands.
		try {
			Intent i = new Intent(
					Intent.ACTION_PICK);
			i.setType("vnd.android.cursor.dir/contact");
			if (activity.prefs.getInt("LoginOk", 0) > 0) {
				activity.prefsEditor.putInt("LoginOk", 2);
			}
			activity.prefsEditor.commit();
			activity.startActivityForResult(i, 1);
		} catch (Exception e) {
		}
	}

	final BMSActivity activity;
}
