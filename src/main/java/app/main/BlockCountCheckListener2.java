/*
 * Keeps bit 0 of the "blcnt" preference in step with a check box and commits after each change.
 */
package app.main;

import android.widget.CompoundButton;

final class BlockCountCheckListener2 implements CompoundButton.OnCheckedChangeListener {

	private BlockCountCheckListener2(BMSActivity activity) {
		this.activity = activity;
	}

	BlockCountCheckListener2(BMSActivity bmsActivity, byte b) {
		this(bmsActivity);
	}

	@Override
	public final void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
		final int type = activity.prefs.getInt("blcnt", 0);
		// Checking ORs in bit 0; unchecking masks with 0x2, so only bit 1 survives: 3 becomes 2,
		// and 1 becomes 0.
		final int result = isChecked ? type | 0x1 : type & 0x2;
		activity.prefsEditor.putInt("blcnt", result);
		activity.prefsEditor.commit();
	}

	final BMSActivity activity;
}
