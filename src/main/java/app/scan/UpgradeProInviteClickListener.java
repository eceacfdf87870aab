package app.scan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The invitation to get a licence with BTalk: its store page. */
final class UpgradeProInviteClickListener implements View.OnClickListener {
    final UpgradeBMSPro activity;

    UpgradeProInviteClickListener(UpgradeBMSPro activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=bkav.android.btalk")));
        } catch (Exception e) {
        }
    }
}
