/*
 * Mirrors a check box into bit 0 of the "type_block" preference and commits after every toggle.
 */
package app.main;

import android.widget.CompoundButton;

final class BlockTypeCheckListener implements CompoundButton.OnCheckedChangeListener {

	private BlockTypeCheckListener(BMSActivity activity) {
		this.activity = activity;
	}

	BlockTypeCheckListener(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}

	@Override
	public final void onCheckedChanged(CompoundButton arg0, boolean isChecked) {

		int type = activity.prefs.getInt("type_block", 0);
		if (isChecked) {
			type = type | 0x1;
		} else {
			// Masking with 0x2 clears bit 0 and keeps only bit 1, so a stored 3 becomes 2 and 1
			// becomes 0.
			type = type & 0x2;
		}
		activity.prefsEditor.putInt("type_block", type);
		activity.prefsEditor.commit();
	}

	final BMSActivity activity;
}
