/*
 * Starts the annual purchase when clicked. The stored account location decides between an in-app
 * purchase flow and the app's own buy-request screen. Before either purchase path it sets the
 * shared static purchase type from the stored expiry flag.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.setup.LoginActivity;

final class AnnualPurchaseClickListener implements View.OnClickListener {
    final BMSActivity activity;
    private AnnualPurchaseClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    AnnualPurchaseClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        String country;

        // A location of 0, which is also the default when the key is unset, takes the in-app
        // purchase flow; any other value goes through the login check and the buy-request screen.
        if (activity.prefs.getInt("Account's Location", 0) == 0) {
            if (activity.prefs.getBoolean("experied", false) == false) {
                // The type is 1 when the "experied" flag is false or absent and 2 when it is true;
                // other code reads it through the static field.
                BmsUtils.purchaseType = 1;
            } else {
                BmsUtils.purchaseType = 2;
            }

            activity.showWaitScreen(true);

            country = activity.prefs.getString("HavePhoneNumber", "");

            activity.aboutListener.launchPurchaseFlow(
                    activity, "bms.main.annual_purchase", 1991,
                    activity.progressCallback, country);
        } else {
            country = activity.prefs.getString("HavePhoneNumber", "");

            // With no stored number the user is sent to the login screen, and purchaseType is left
            // unchanged.
            if (country.length() == 0) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            } else {
                if (activity.prefs.getBoolean("experied", false) == false) {
                    BmsUtils.purchaseType = 1;
                } else {
                    BmsUtils.purchaseType = 2;
                }

                activity.startActivity(new Intent(activity, BuyRequestActivity.class));
            }
        }
    }
}
