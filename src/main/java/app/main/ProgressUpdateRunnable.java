/*
 * Shows the progress passed from onProcessKilled as a percentage of activity.cleanedToday, so 30
 * of 200 gives 15, with no minimum of 1. It then updates the trash icon and the progress view on
 * the UI thread.
 */
package app.main;

import com.braverex.android.bms.vt.R;

final class ProgressUpdateRunnable implements Runnable
{
    final ScanProgressCallback owner;
    final double size;

    ProgressUpdateRunnable(ScanProgressCallback owner, double size)
    {
        this.owner = owner;
        this.size = size;
    }

    @Override
    public final void run()
    {
        int percent = (int) (size / owner.activity.cleanedToday * 100D);
        owner.activity.percentText.setText(percent + owner.activity.getString(R.string.percent_trash));
        BMSActivity.updateTrashIcon(owner.activity.trashIcon, percent);
        owner.activity.refreshTrashProgress();
    }
}
