/*
 * Receives process-scan events and posts its view updates to the host activity's UI thread as
 * ShowProgressRunnable, ScanResultRunnable, ProgressUpdateRunnable, ScanDoneRunnable,
 * UpdateTrashPercentRunnable or UpdateTrashProgressRunnable. It shares activity.cleanStep and
 * rotateAnim with CleanerCallbackListener. Either class can stop the rotation, on the third step
 * or when no work remains.
 */
package app.main;

import com.braverex.cleaner.junk.ProcessListener;
import com.braverex.cleaner.store.ProcessCacheDb;
import com.braverex.cleaner.core.util.CleanerNotifier;
import com.braverex.cleaner.core.util.SizeFormatter;

import java.util.ArrayList;

/**
 * Callback for scan progress updates from the cleaner engine.
 */
final class ScanProgressCallback implements ProcessListener
{
    final BMSActivity activity;

    ScanProgressCallback(BMSActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReset()
    {
        activity.hostActivity.runOnUiThread(new ShowProgressRunnable(this));
    }

    @Override
    public final void onProcessesFound(double size, double progress, ArrayList apps)
    {
        // The progress argument is passed in the delta slot, so ScanResultRunnable adds it to
        // cleanedSession.
        activity.hostActivity.runOnUiThread(new ScanResultRunnable(this, progress, size, apps));
        CleanerNotifier.notifyFinished();

        // The done notice and the stop of the rotation wait until both scanning and the cleaner
        // are idle.
        if (!BMSActivity.isScanning() && !BMSActivity.isCleanerBusy(activity)) {
            SizeFormatter.showDoneNotice(activity.getApplicationContext());
            activity.rotateAnim.setRepeatCount(0);
        }
    }

    @Override
    public final void onProcessKilled(double progress, String appName)
    {
        // The process name is recorded only when the database opens.
        if (ProcessCacheDb.getInstance().open()) {
            ProcessCacheDb.insertProcess(appName);
        }
        activity.hostActivity.runOnUiThread(new ProgressUpdateRunnable(this, progress));
    }

    @Override
    public final void onProcessesReady(double size, ArrayList apps)
    {
        activity.hostActivity.runOnUiThread(new ScanDoneRunnable(this, size, apps));
    }

    @Override
    public final void onSelectionChanged(int index, double progress)
    {
        activity.trashIcon.setClickable(true);
        activity.hostActivity.runOnUiThread(new UpdateTrashPercentRunnable(this, index, progress));
        activity.cleanStep++;

        if (activity.cleanStep == 3) {
            activity.rotateAnim.setRepeatCount(0);
        }
    }

    @Override
    public final void onSizeCounted(int count, double size)
    {
        // A zero count posts nothing.
        if (count != 0) {
            activity.hostActivity.runOnUiThread(new UpdateTrashProgressRunnable(this, size, count));
        }
    }
}
