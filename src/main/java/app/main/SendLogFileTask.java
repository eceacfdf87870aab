/*
 * Background task that sends a log file from the external storage directory while a progress
 * dialog shows. It then reports success or failure from the "SendLogFileSuccess" preference.
 * onPreExecute creates the dialog that onPostExecute dismisses, and AsyncTask runs them in that
 * order around doInBackground.
 */
package app.main;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

final class SendLogFileTask extends AsyncTask {

    final BMSActivity activity;
    ProgressDialog progressDialog;

    SendLogFileTask(BMSActivity activity) {
        this.activity = activity;
    }

    SendLogFileTask(BMSActivity activity, byte marker) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String logFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PHONEGUARD" + File.separator + "bms.log";
        BmsUtils.sendLogFile(logFilePath, activity.getApplicationContext());
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // doInBackground always returns null, so the cast only passes null.
        super.onPostExecute((String) result);
        progressDialog.dismiss();
        // Prefs and editor are rebuilt when either is missing, before the result flag is read.
        if (activity.prefsEditor == null || activity.prefs == null) {
            activity.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            activity.prefsEditor = activity.prefs.edit();
        }
        // Only a stored 1 counts as success, and it is reset to 0 so a later send is not judged by
        // an old flag. The default -1 or any other value shows failure.
        if (activity.prefs.getInt("SendLogFileSuccess", -1) == 1) {
            activity.showMessageDialog(LocalizedStrings.logSentSuccessTexts[BkavApplication.languageIndex]);
            activity.prefsEditor.putInt("SendLogFileSuccess", 0);
            activity.prefsEditor.commit();
        }
        else {
            activity.showMessageDialog(LocalizedStrings.logSentFailedTexts[BkavApplication.languageIndex]);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(LocalizedStrings.progressTexts[BkavApplication.languageIndex]);
        progressDialog.show();
    }
}
