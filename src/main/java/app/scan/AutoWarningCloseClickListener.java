/*
 * Click handler that finishes the auto-warning activity it holds, whichever view triggered the
 * click.
 */
package app.scan;

import android.view.View;

final class AutoWarningCloseClickListener implements View.OnClickListener {
    final AutoWarningActivity activity;

    AutoWarningCloseClickListener(AutoWarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
