/*
 * Click handler that closes the ad popup by finishing the activity it was built with.
 */
package bms.ad;

import android.view.View;

final class AdPopupCloseListener implements View.OnClickListener {
    final AdPopupActivity activity;

    AdPopupCloseListener(AdPopupActivity adPopupActivity) {
        this.activity = adPopupActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
