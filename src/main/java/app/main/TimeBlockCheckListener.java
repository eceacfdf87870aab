/*
 * Stores the check box state as an inverted int in "timeblukc", committing after each change.
 */
package app.main;

import android.widget.CompoundButton;

final class TimeBlockCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BMSActivity activity;
    private TimeBlockCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    TimeBlockCheckListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked writes 0 and unchecked writes 1. TimeBlockResetClickListener reads 0 as checked,
        // so the default of 0 shows the option as on.
        if (isChecked) {
            activity.prefsEditor.putInt("timeblukc", 0);
        } else {
            activity.prefsEditor.putInt("timeblukc", 1);
        }

        activity.prefsEditor.commit();
    }
}
