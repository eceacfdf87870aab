/*
 * Click handler that only finishes the auto-protect scan activity. The malware result code
 * attaches it to the report's skip button.
 */
package app.scan;

import android.view.View;

final class AutoProtectCloseClickListener implements View.OnClickListener {
    final AutoProtectScanActivity activity;

    AutoProtectCloseClickListener(AutoProtectScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
