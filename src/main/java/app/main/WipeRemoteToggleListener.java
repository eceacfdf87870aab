package app.main;

import android.widget.CompoundButton;

/**
 * Mirrors the switch state into the UseWipeRemote preference.
 */
final class WipeRemoteToggleListener implements CompoundButton.OnCheckedChangeListener {
    final BMSActivity activity;

    private WipeRemoteToggleListener(BMSActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("UnusedParameters")
    WipeRemoteToggleListener(BMSActivity activity, byte ignored) {
        this(activity);
    }

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.prefsEditor.putBoolean("UseWipeRemote", isChecked);
        // commit() writes synchronously, so the value is stored before this callback returns.
        activity.prefsEditor.commit();
    }
}
