/*
 * Opens the scan diary screen. Before that it rewrites any positive "LoginOk" value to 2 and
 * commits it, so the change is stored before the new screen starts.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import app.scan.ScanDiary;

final class ScanDiaryClickListener implements View.OnClickListener {
    final BMSActivity activity;
    private ScanDiaryClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    ScanDiaryClickListener(BMSActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(activity, ScanDiary.class);

        // A value of 0 or unset is left as it is.
        if (activity.prefs.getInt("LoginOk", 0) > 0) {
            activity.prefsEditor.putInt("LoginOk", 2);
            activity.prefsEditor.commit();
        }

        activity.startActivity(myIntent);
    }
}
