/*
 * Saves the check box state under the "UseCallLog" preference and commits it synchronously on
 * every change, so the value is on disk before the handler returns.
 */
package app.main;

import android.widget.CompoundButton;

final class CallLogUseCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BMSActivity activity;
    private CallLogUseCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    CallLogUseCheckListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.prefsEditor.putBoolean("UseCallLog", isChecked);
        activity.prefsEditor.commit();
    }
}
