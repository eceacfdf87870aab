/*
 * Sets or clears bit 3 of the static BmsUtils.sendCount, which all these flag listeners share.
 */
package app.main;

import android.widget.CompoundButton;

final class FlagBit3ToggleListener implements CompoundButton.OnCheckedChangeListener {

	private FlagBit3ToggleListener() {
	}

	FlagBit3ToggleListener(byte b) {
		this();
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton arg0, boolean checked) {
		if (checked) {
			BmsUtils.sendCount |= 0x8;
		} else {
			// 0x77 keeps bits 0 to 2 and 4 to 6: 0x0f becomes 0x07.
			BmsUtils.sendCount &= 0x77;
		}
	}
}
