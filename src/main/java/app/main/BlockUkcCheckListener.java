/*
 * Sets or clears bit 0x04 of the stored "blukc" flag word to match a check box, and commits the
 * change immediately.
 */
package app.main;

import android.widget.CompoundButton;

final class BlockUkcCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BMSActivity activity;
    private BlockUkcCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    BlockUkcCheckListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int state = activity.prefs.getInt("blukc", 0);
        if (isChecked) {
            state = state | 0x04;
        } else {
            // Clearing keeps only the two low bits, so 6 becomes 2 and 7 becomes 3.
            state = state & 0x03;
        }

        activity.prefsEditor.putInt("blukc", state);
        activity.prefsEditor.commit();
    }
}
