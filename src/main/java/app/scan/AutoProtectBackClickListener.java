/*
 * Click handler that closes the auto-protect scan activity. The safe-result code installs it on
 * the skip button of the safe report.
 */
package app.scan;

import android.view.View;

final class AutoProtectBackClickListener implements View.OnClickListener {
    final AutoProtectScanActivity activity;

    AutoProtectBackClickListener(AutoProtectScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
