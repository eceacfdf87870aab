/*
 * Reflects a check box in bit 1 of the "blukc" preference and commits on each change.
 */
package app.main;

import android.widget.CompoundButton;

final class BlukcCheckListener implements CompoundButton.OnCheckedChangeListener {

	private BlukcCheckListener(BMSActivity activity) {
		this.activity = activity;
	}

	BlukcCheckListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}

	@Override
	public final void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
		final int type = activity.prefs.getInt("blukc", 0);
		// Checked sets bit 1; unchecked masks with 0x5, keeping bits 0 and 2: 7 becomes 5, and 3
		// becomes 1.
		final int result = isChecked ? type | 0x2 : type & 0x5;
		activity.prefsEditor.putInt("blukc", result);
		activity.prefsEditor.commit();
	}

	final BMSActivity activity;
}
