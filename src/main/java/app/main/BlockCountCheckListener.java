/*
 * Keeps bit 0x02 of the stored "blcnt" flag word in step with a check box and writes the result
 * back at once.
 */
package app.main;

import android.widget.CompoundButton;

final class BlockCountCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BMSActivity activity;
    private BlockCountCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    BlockCountCheckListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int state = activity.prefs.getInt("blcnt", 0);

        if (isChecked) {
            state = state | 0x02;
        } else {
            // Clearing also drops every bit above 0x01, so a stored 7 becomes 1, not 5.
            state = state & 0x01;
        }

        activity.prefsEditor.putInt("blcnt", state);
        activity.prefsEditor.commit();
    }
}
