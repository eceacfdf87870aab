/*
 * Sets or clears bit 5 of the static BmsUtils.sendCount, which all these flag listeners share.
 */
package app.main;

import android.widget.CompoundButton;

final class FlagBit5ToggleListener implements CompoundButton.OnCheckedChangeListener {

	private FlagBit5ToggleListener() {
	}

	FlagBit5ToggleListener(byte b) {
		this();
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton arg0, boolean checked) {
		if (checked) {
			BmsUtils.sendCount |= 0x20;
		} else {
			// 0x5f keeps bits 0 to 4 and 6: 0x3f becomes 0x1f.
			BmsUtils.sendCount &= 0x5f;
		}
	}
}
