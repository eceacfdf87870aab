package app.main;

import android.widget.CompoundButton;

final class WapPushToggleListener implements CompoundButton.OnCheckedChangeListener {
    final BMSActivity activity;

    private WapPushToggleListener(BMSActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("UnusedParameters")
    WapPushToggleListener(BMSActivity activity, byte ignored) {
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
        if (isChecked) {
            activity.prefsEditor.putBoolean("wap_push", true);
        }
        else {
            activity.prefsEditor.putBoolean("wap_push", false);
        }
        // commit() writes synchronously, so the value is stored before the export thread starts.
        // Each change starts its own thread, and nothing orders two quick toggles.
        activity.prefsEditor.commit();
        new Thread(new WapPushStarter(this)).start();
    }
}
