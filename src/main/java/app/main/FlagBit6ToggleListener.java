/*
 * Sets or clears bit 6 of the static BmsUtils.sendCount, which all these flag listeners share.
 */
package app.main;

import android.widget.CompoundButton;

final class FlagBit6ToggleListener implements CompoundButton.OnCheckedChangeListener {

	private FlagBit6ToggleListener() {
	}

	FlagBit6ToggleListener(byte b) {
		this();
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton arg0, boolean checked) {
		if (checked) {
			BmsUtils.sendCount |= 0x40;
		} else {
			// 0x3f keeps bits 0 to 5: 0x7f becomes 0x3f.
			BmsUtils.sendCount &= 0x3f;
		}
	}
}
