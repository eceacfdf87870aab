/*
 * Before swapping visibility, addPanelPair is given the scan-technology layout and the alternate
 * layout; the alternate layout is then hidden and the other shown.
 */
package app.main;

import android.preference.PreferenceManager;
import android.view.View;

/**
 * Switches to the settings panel and fills its check boxes from the preferences.
 */
final class ShowSettingsClickListener implements View.OnClickListener
{
    final BMSActivity activity;

    ShowSettingsClickListener(BMSActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        BMSActivity.addPanelPair(activity, activity.scanTechnologyLayout, activity.scanLayoutAlt);
        activity.scanLayoutAlt.setVisibility(View.GONE);
        activity.scanTechnologyLayout.setVisibility(View.VISIBLE);

        // prefs is loaded lazily, so this listener works even if the activity has not read its
        // preferences yet.
        if (activity.prefs == null) {
            activity.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        }

        // scanCheckB is cleared only when "experied" is true; a missing flag counts as not
        // expired.
        if (activity.prefs.getBoolean("experied", false)) {
            activity.scanCheckB.setChecked(false);
        } else {
            activity.scanCheckB.setChecked(true);
        }

        // The SD card box defaults to checked when the preference was never saved.
        activity.scanCheckD.setChecked(activity.prefs.getBoolean("sdcardScanCheckBox", true));
    }
}
