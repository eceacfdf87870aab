/*
 * Click handler that finishes the upgrade screen it holds, whichever view was clicked.
 */
package app.scan;

import android.view.View;

final class UpgradeProCloseClickListener implements View.OnClickListener {
    final UpgradeBMSPro activity;

    UpgradeProCloseClickListener(UpgradeBMSPro activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
