/*
 * Forwards a click on its view straight to BMSActivity.runScanAction for the activity it was built
 * with, with no input check.
 */
package app.main;

import android.view.View;

final class ScanActionClickListener implements View.OnClickListener {
    final BMSActivity activity;

    private ScanActionClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    ScanActionClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        BMSActivity.runScanAction(activity);
    }
}
