/*
 * Back-button handler for LocationLog that commits LoginOk = 3 before finishing, so the activity's
 * onPause sees 3 and does not reset the login flag to 0.
 */
package bms.antitheft;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

final class LocationLogBackListener implements View.OnClickListener {
    final LocationLog locationLog;

    LocationLogBackListener(LocationLog locationLogInstance) {
        this.locationLog = locationLogInstance;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.locationLog.getApplicationContext());
        preferences.edit().putInt("LoginOk", 3).commit();
        this.locationLog.finish();
    }
}
