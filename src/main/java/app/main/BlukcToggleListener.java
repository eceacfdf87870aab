/*
 * Switches the "blukc" preference between 1 and 0. It also shows or hides the activity's second
 * SMS and call blacklist check boxes to match, so the stored value and the visible options change
 * together.
 */
package app.main;

import android.view.View;
import android.widget.CompoundButton;

final class BlukcToggleListener implements CompoundButton.OnCheckedChangeListener {

	private BlukcToggleListener(BMSActivity activity) {
		this.activity = activity;
	}

	BlukcToggleListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}

	@Override
	public final void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
		final int type = activity.prefs.getInt("blukc", 0);
		if (isChecked) {
			// Writing 1 replaces the whole value and drops any other bits held in "blukc": a
			// stored 7 becomes 1.
			activity.prefsEditor.putInt("blukc", 1);
			
			activity.prefsEditor.commit();
			// When switched on, both boxes become visible, checked and enabled.
			activity.blacklistSmsCheckBox2.setVisibility(View.VISIBLE);
			activity.blacklistCallCheckBox2.setVisibility(View.VISIBLE);
			activity.blacklistSmsCheckBox2.setChecked(true);
			activity.blacklistCallCheckBox2.setChecked(true);

			activity.blacklistSmsCheckBox2.setEnabled(true);
			activity.blacklistCallCheckBox2.setEnabled(true);
		} else {

			// Switching off runs the same steps in reverse order: disable, uncheck, hide, then
			// store 0.
			activity.blacklistSmsCheckBox2.setEnabled(false);
			activity.blacklistCallCheckBox2.setEnabled(false);
			activity.blacklistSmsCheckBox2.setChecked(false);
			activity.blacklistCallCheckBox2.setChecked(false);
			
			activity.blacklistSmsCheckBox2.setVisibility(View.GONE);
			activity.blacklistCallCheckBox2.setVisibility(View.GONE);

			activity.prefsEditor.putInt("blukc", 0);
			activity.prefsEditor.commit();
		}
	}

	final BMSActivity activity;
}
