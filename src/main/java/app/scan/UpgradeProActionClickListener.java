/*
 * Click handler that opens the market through the shared utility. Any exception is printed instead
 * of reaching the click dispatcher.
 */
package app.scan;

import android.view.View;

import app.main.BmsUtils;

final class UpgradeProActionClickListener implements View.OnClickListener {
    final UpgradeBMSPro activity;

    UpgradeProActionClickListener(UpgradeBMSPro activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            BmsUtils.openMarket(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
