/*
 * Sets or clears bit 2 of the static BmsUtils.sendCount, which all these flag listeners share.
 */
package app.main;

import android.widget.CompoundButton;

final class FlagBit2ToggleListener implements CompoundButton.OnCheckedChangeListener {

	private FlagBit2ToggleListener() {
	}

	FlagBit2ToggleListener(byte b) {
		this();
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton arg0, boolean checked) {
		if (checked) {
			BmsUtils.sendCount |= 0x4;
		} else {
			// 0x7b keeps bits 0, 1 and 3 to 6: 0x07 becomes 0x03.
			BmsUtils.sendCount &= 0x7b;
		}
	}
}
