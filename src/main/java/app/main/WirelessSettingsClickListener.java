/*
 * Dialog button handler that opens the system wireless settings screen by starting an activity for
 * that settings action from the stored context.
 */
package app.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
    final Context context;

    WirelessSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
