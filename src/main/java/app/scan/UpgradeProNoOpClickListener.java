/*
 * Dialog click listener with an empty body, for a button that needs no action of its own.
 */
package app.scan;

import android.content.DialogInterface;

final class UpgradeProNoOpClickListener implements DialogInterface.OnClickListener {
    final UpgradeBMSPro activity;

    UpgradeProNoOpClickListener(UpgradeBMSPro activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
