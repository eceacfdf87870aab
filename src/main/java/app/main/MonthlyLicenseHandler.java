/*
 * Handler for the monthly license activity's background replies: it closes the static progress
 * dialog, then acts on the "data" string. "-1" shows a connection error, "sgtc:ok" saves the
 * activated license state and closes the activity, and "sgtc:failed" shows a registration failure.
 */
package app.main;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class MonthlyLicenseHandler extends Handler
{

    /**
     * A weak reference, so a pending message does not keep a closed activity alive; once it is
     * collected, messages are ignored.
     */
    private final WeakReference activityRef;

    public MonthlyLicenseHandler(MonthlyLicenseRecommendActivity monthlylicenserecommendactivity)
    {
        activityRef = new WeakReference(monthlylicenserecommendactivity);
    }

    public final void handleMessage(Message message)
    {
        MonthlyLicenseRecommendActivity monthlylicenserecommendactivity = (MonthlyLicenseRecommendActivity)activityRef.get();
        if(monthlylicenserecommendactivity != null)
        {
            // The progress dialog is closed before any branch, so it also closes for reply values
            // that match none of them.
            if(MonthlyLicenseRecommendActivity.progressDialog != null && MonthlyLicenseRecommendActivity.progressDialog.isShowing())
                MonthlyLicenseRecommendActivity.progressDialog.dismiss();
            // Each message must carry a "data" string in its bundle.
            String s = message.getData().getString("data");
            if(s.equals("-1"))
            {
                // Messages are picked by the current BkavApplication.languageIndex.
                monthlylicenserecommendactivity.showDialog(LocalizedStrings.connectionErrorMessages[BkavApplication.languageIndex]);
                return;
            }
            if(s.equals("sgtc:ok"))
            {
                BmsUtils.startDownloadTask(BkavApplication.getInstance());
                if(!BMSActivity.isReady)
                    BMSActivity.isReady = true;
                // Remote lock and wipe are turned on, the expired flag is cleared and the stored
                // day counter is reset; commit runs before the background task starts so it reads
                // the new values.
                monthlylicenserecommendactivity.prefsEditor.putBoolean("UseLockRemote", true);
                monthlylicenserecommendactivity.prefsEditor.putBoolean("UseWipeRemote", true);
                monthlylicenserecommendactivity.prefsEditor.putBoolean("experied", false);
                monthlylicenserecommendactivity.prefsEditor.putBoolean("active", true);
                monthlylicenserecommendactivity.prefsEditor.putLong("OlderDayTime", 0L);
                monthlylicenserecommendactivity.prefsEditor.commit();
                BmsUtils.startBackgroundTask(monthlylicenserecommendactivity);
                monthlylicenserecommendactivity.finish();
                return;
            }
            // Any other value only closes the progress dialog.
            if(s.equals("sgtc:failed"))
                monthlylicenserecommendactivity.showDialog(LocalizedStrings.registerFailedMessage[BkavApplication.languageIndex]);
        }
    }
}
