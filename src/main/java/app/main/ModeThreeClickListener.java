/*
 * Sets the activity's selectedDay to 3 before calling showDialog(3), so the value is in place when
 * the activity builds or prepares dialog 3.
 */
package app.main;

import android.view.View;

final class ModeThreeClickListener implements View.OnClickListener {

	private ModeThreeClickListener(BMSActivity activity) {
		this.activity = activity;
	}

	ModeThreeClickListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}
	
	@Override
	public final void onClick(View arg0) {
		activity.selectedDay = 3;
		activity.showDialog(3);
	}

	final BMSActivity activity;
}
