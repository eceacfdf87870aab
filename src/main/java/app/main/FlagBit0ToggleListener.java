/*
 * Sets or clears bit 0 of the static BmsUtils.sendCount, which every flag listener shares.
 */
package app.main;

import android.widget.CompoundButton;

final class FlagBit0ToggleListener implements CompoundButton.OnCheckedChangeListener {

	private FlagBit0ToggleListener() {
	}

	FlagBit0ToggleListener(byte b) {
		this();
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton arg0, boolean checked) {
		if (checked) {
			BmsUtils.sendCount |= 0x1;
		} else {
			// 0x7e keeps bits 1 to 6 and drops bit 0: 0x07 becomes 0x06.
			BmsUtils.sendCount &= 0x7e;
		}
	}
}
