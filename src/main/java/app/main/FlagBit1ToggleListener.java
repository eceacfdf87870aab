/*
 * Sets or clears bit 1 of the static BmsUtils.sendCount, which all these flag listeners share.
 */
package app.main;

import android.widget.CompoundButton;

final class FlagBit1ToggleListener implements CompoundButton.OnCheckedChangeListener {

	private FlagBit1ToggleListener() {
	}

	FlagBit1ToggleListener(byte b) {
		this();
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton arg0, boolean checked) {
		if (checked) {
			BmsUtils.sendCount |= 0x2;
		} else {
			// 0x7d keeps bits 0 and 2 to 6: 0x07 becomes 0x05.
			BmsUtils.sendCount &= 0x7d;
		}
	}
}
