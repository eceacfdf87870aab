/*
 * Forwards a click on its view straight to BMSActivity.runBackupAction for the activity it was
 * built with, with no input check of its own.
 */
package app.main;

import android.view.View;

final class BackupActionClickListener implements View.OnClickListener {
    final BMSActivity activity;

    private BackupActionClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    BackupActionClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        BMSActivity.runBackupAction(activity);
    }
}
