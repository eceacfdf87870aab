/*
 * Click handler for buying. Without a network it shows an alert. Otherwise it stores order type
 * "05" and opens the purchase screen.
 */
package app.scan;

import android.content.Intent;
import android.view.View;

import app.main.BmsUtils;
import app.main.BuyBMSActivity;

final class UpgradeProBuyClickListener implements View.OnClickListener {
    final UpgradeBMSPro activity;

    UpgradeProBuyClickListener(UpgradeBMSPro activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!BmsUtils.isNetworkAvailable(activity)) {
            BmsUtils.showAlertDialog(activity);
        } else {
            // commit writes the order type synchronously, so it is saved before the purchase
            // screen starts.
            activity.preferences.edit().putString("order_type", "05").commit();
            Intent intent = new Intent(activity, BuyBMSActivity.class);
            activity.startActivity(intent);
        }
    }
}
