/*
 * Sets or clears bit 4 of the static BmsUtils.sendCount, which all these flag listeners share.
 */
package app.main;

import android.widget.CompoundButton;

final class FlagBit4ToggleListener implements CompoundButton.OnCheckedChangeListener {

	private FlagBit4ToggleListener() {
	}

	FlagBit4ToggleListener(byte b) {
		this();
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton arg0, boolean checked) {
		if (checked) {
			BmsUtils.sendCount |= 0x10;
		} else {
			// 0x6f keeps bits 0 to 3, 5 and 6: 0x1f becomes 0x0f.
			BmsUtils.sendCount &= 0x6f;
		}
	}
}
