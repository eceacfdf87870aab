/*
 * Stores the check box state as the boolean "TakePictureMode" and commits right away, so each
 * toggle is saved on its own.
 */
package app.main;

import android.widget.CompoundButton;

final class TakePictureModeListener implements CompoundButton.OnCheckedChangeListener {

	private TakePictureModeListener(BMSActivity activity) {
		this.activity = activity;
	}

	TakePictureModeListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		activity.prefsEditor.putBoolean("TakePictureMode", isChecked);
		activity.prefsEditor.commit();
	}

	final BMSActivity activity;
}
