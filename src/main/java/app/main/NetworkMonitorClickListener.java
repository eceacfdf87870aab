/*
 * Opens the Networkmoniter screen after recording in preferences how it was reached, unless the
 * shown count is zero.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.networkmoniter.Networkmoniter;

final class NetworkMonitorClickListener implements View.OnClickListener {
    final BMSActivity activity;

    private NetworkMonitorClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    NetworkMonitorClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        // The count is parsed from the label's text, so a non-numeric label throws
        // NumberFormatException; a zero count shows a message and opens nothing.
        if (Integer.parseInt(activity.countText.getText().toString()) == 0) {
            activity.showMessageDialog(LocalizedStrings.noNetworkDataMessage[BkavApplication.languageIndex]);
            return;
        }
        activity.prefsEditor.putInt("type_show", 6);
        // LoginOk is raised to 2 only when it is already positive; a missing or zero value stays
        // as it is.
        if (activity.prefs.getInt("LoginOk", 0) > 0) {
            activity.prefsEditor.putInt("LoginOk", 2);
            activity.prefsEditor.commit();
        }
        activity.prefsEditor.commit();
        Intent intent = new Intent(activity, Networkmoniter.class);
        activity.startActivity(intent);
    }
}
