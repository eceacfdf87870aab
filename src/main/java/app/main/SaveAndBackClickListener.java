/*
 * Commits whatever edits are queued on the activity's shared editor, then resets the activity's
 * views.
 */
package app.main;

import android.view.View;

final class SaveAndBackClickListener implements View.OnClickListener {

	private SaveAndBackClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	SaveAndBackClickListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}
	
	@Override
	public final void onClick(View v) {
		activity.prefsEditor.commit();
		activity.resetViews();
	}

	final BMSActivity activity;
}
