/*
 * Dialog button handler that opens the system Wi-Fi settings screen from the stored context,
 * whichever button or dialog invoked it.
 */
package app.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    final Context context;
    WifiSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
