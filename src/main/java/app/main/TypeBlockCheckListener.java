/*
 * Tracks a check box in bit 0x02 of the stored "type_block" flags and commits the new value on
 * each change.
 */
package app.main;

import android.widget.CompoundButton;

final class TypeBlockCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BMSActivity activity;
    private TypeBlockCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    TypeBlockCheckListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int state = activity.prefs.getInt("type_block", 0);

        if (isChecked) {
            state = state | 0x02;
        } else {
            // Unchecking keeps only bit 0x01, so any other set bits are lost too: 6 becomes 0 and
            // 3 becomes 1.
            state = state & 0x01;
        }

        activity.prefsEditor.putInt("type_block", state);
        activity.prefsEditor.commit();
    }
}
