/*
 * Posted from onSizeCounted with a non-zero count. It refreshes the progress view, then shows the
 * percentage, the icon level and the title on the UI thread.
 */
package app.main;

import com.braverex.android.bms.vt.R;
import com.braverex.cleaner.core.util.SizeFormatter;

final class UpdateTrashProgressRunnable implements Runnable
{
    final ScanProgressCallback owner;
    final double size;
    final int count;

    UpdateTrashProgressRunnable(ScanProgressCallback owner, double size, int count)
    {
        this.owner = owner;
        this.size = size;
        this.count = count;
    }

    @Override
    public final void run()
    {
        owner.activity.refreshTrashProgress();
        int percent = (int) (size / owner.activity.cleanedToday * 100D);
        // A small share such as 2 of 400 (0.5) is shown as 1 percent instead of 0, as in
        // UpdateTrashPercentRunnable.
        if (percent == 0) {
            percent = 1;
        }

        owner.activity.percentText.setText(percent + owner.activity.getString(R.string.percent_trash));
        BMSActivity.updateTrashIcon(owner.activity.trashIcon, percent);
        owner.activity.titleText.setText(count + " " + owner.activity.getString(R.string.apps_found)
                                         + " (" + SizeFormatter.formatSize(size) + ")");
    }
}
