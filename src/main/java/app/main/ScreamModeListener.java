/*
 * Stores the check box state as the boolean "SCREAMMODE" and commits at once, so the value
 * persists without a separate save step.
 */
package app.main;

import android.widget.CompoundButton;

final class ScreamModeListener implements CompoundButton.OnCheckedChangeListener {

	private ScreamModeListener(BMSActivity activity) {
		this.activity = activity;
	}

	ScreamModeListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		activity.prefsEditor.putBoolean("SCREAMMODE", isChecked);
		activity.prefsEditor.commit();
	}

	final BMSActivity activity;
}
