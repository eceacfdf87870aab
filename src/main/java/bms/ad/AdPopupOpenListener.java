/*
 * Click handler for the ad popup that records in the activity's preferences that the ad was
 * clicked, opens the stored ad URL in a viewing activity, then closes the popup.
 */
package bms.ad;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AdPopupOpenListener implements View.OnClickListener {
    final AdPopupActivity activity;

    AdPopupOpenListener(AdPopupActivity adPopupActivity) {
        this.activity = adPopupActivity;
    }

    @Override
    public final void onClick(View view) {
        // The flag is committed before the launch attempt, so it is saved even if no activity can
        // open the URL.
        this.activity.editor.putBoolean("ad_popup_is_clicked", true);
        this.activity.editor.commit();
        try {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(this.activity.preferences.getString("ad_popup_url", "https://vendor.example/")));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
        } catch (Exception e) {
        }

        // Runs whether or not the launch worked, because any exception from parsing or starting is
        // swallowed above.
        this.activity.finish();
    }
}
