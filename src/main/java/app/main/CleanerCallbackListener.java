/*
 * Receives cleaner engine events and posts its view updates to the host activity's UI thread as
 * small Runnables. onListsChanged adds each reported delta to the activity's cleanedSession, and
 * onCountAdded counts steps in the shared activity.cleanStep. Setting rotateAnim's repeat count to
 * 0 lets the rotation finish its current cycle and then stop.
 */
package app.main;

import com.braverex.cleaner.junk.ScanListener;
import com.braverex.cleaner.core.util.CleanerNotifier;
import com.braverex.cleaner.core.util.SizeFormatter;

import java.util.ArrayList;

/**
 * Callback listener for cleaner engine events.
 */
final class CleanerCallbackListener implements ScanListener
{
    final BMSActivity activity;

    CleanerCallbackListener(BMSActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReset()
    {
        activity.hostActivity.runOnUiThread(new ShowTrashIcon(this));
    }

    @Override
    public final void onTotalChanged(double size)
    {
        activity.hostActivity.runOnUiThread(new UpdateTrashProgress(this, size));
    }

    @Override
    public final void onListsChanged(double size, double delta, ArrayList tempFiles, ArrayList caches, ArrayList apkFiles, ArrayList logFiles)
    {
        // The delta is added here on the calling thread, before the result Runnable is posted.
        activity.cleanedSession += delta;
        activity.hostActivity.runOnUiThread(new ShowScanResult(this, tempFiles, caches, apkFiles, logFiles, size));

        if (BMSActivity.batteryEnabled) {
            CleanerNotifier.notifyBatteryDone();
        }

        // The done notice is shown and the rotation allowed to stop only once the cleaner is no
        // longer busy.
        if (!BMSActivity.isCleanerBusy(activity)) {
            SizeFormatter.showDoneNotice(activity.getApplicationContext());
            activity.rotateAnim.setRepeatCount(0);
        }
    }

    @Override
    public final void onSummary(double size, ArrayList tempFiles, ArrayList caches, ArrayList apkFiles, ArrayList logFiles)
    {
        activity.hostActivity.runOnUiThread(new ShowFinalScanResult(this, tempFiles, caches, apkFiles, logFiles, size));
    }

    @Override
    public final void onCountAdded(int count, double size)
    {
        activity.hostActivity.runOnUiThread(new UpdateFilesFoundUi(this, count, size));
        activity.cleanStep++;

        // This is an exact match: the third increment, counted together with
        // ScanProgressCallback.onSelectionChanged on the same field, stops the rotation, and later
        // increments do not.
        if (activity.cleanStep == 3) {
            activity.rotateAnim.setRepeatCount(0);
        }
    }

    @Override
    public final void onCountUpdated(int count, double size)
    {
        // A zero count posts nothing.
        if (count != 0) {
            activity.hostActivity.runOnUiThread(new UpdateScanProgress(this, size, count));
        }
    }
}
