/*
 * Checked-change listener that saves scan option 3 in preferences when its button is switched on,
 * and unchecks the installed-apps radio.
 */
package app.scan;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class ScanModeThreeListener implements CompoundButton.OnCheckedChangeListener
{
	final ScanManualOption option;
	final SharedPreferences.Editor editor;

	ScanModeThreeListener(final ScanManualOption option, final SharedPreferences.Editor editor)
	{
		this.option = option;
		this.editor = editor;
	}

	public final void onCheckedChanged(final CompoundButton arg0,
			final boolean b)
	{
		if (b)
		{
			// commit writes synchronously; switching the button off stores nothing.
			editor.putInt("OptionsScan", 3);
			editor.commit();
			option.installedAppsRadio.setChecked(false);
		}
	}
}
