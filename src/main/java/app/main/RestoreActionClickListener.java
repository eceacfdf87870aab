/*
 * Forwards a click on its view straight to BMSActivity.runRestoreAction for the activity it was
 * built with, with no input check of its own.
 */
package app.main;

import android.view.View;

final class RestoreActionClickListener implements View.OnClickListener {
    final BMSActivity activity;

    private RestoreActionClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    RestoreActionClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        BMSActivity.runRestoreAction(activity);
    }
}
