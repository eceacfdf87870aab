/*
 * Click handler that finishes the auto-protect scan activity it holds, closing that screen
 * whichever view was clicked.
 */
package app.scan;

import android.view.View;

final class AutoProtectFinishClickListener implements View.OnClickListener {
    final AutoProtectScanActivity activity;

    AutoProtectFinishClickListener(AutoProtectScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
