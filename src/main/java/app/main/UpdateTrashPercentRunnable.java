/*
 * Shows the selection result from onSelectionChanged on the UI thread: either the app count, the
 * formatted size and a percentage of cleanedToday, or a no-apps message with 0 percent.
 */
package app.main;

import com.braverex.android.bms.vt.R;
import com.braverex.cleaner.core.util.SizeFormatter;

final class UpdateTrashPercentRunnable implements Runnable
{
    final ScanProgressCallback owner;
    final int count;
    final double trashSize;

    UpdateTrashPercentRunnable(ScanProgressCallback owner, int count, double trashSize)
    {
        this.owner = owner;
        this.count = count;
        this.trashSize = trashSize;
    }

    @Override
    public final void run()
    {
        if (count > 0) {
            int percent = (int) (trashSize / owner.activity.cleanedToday * 100D);
            // A positive count never shows 0 percent: 1 of 500 gives 0.2, which the cast turns
            // into 0, and which is then raised to 1.
            if (percent == 0) {
                percent = 1;
            }

            owner.activity.percentText.setText(percent + owner.activity.getString(R.string.percent_trash));
            owner.activity.statusText2.setText(R.string.show_details);
            owner.activity.titleText.setText(count + " " + owner.activity.getString(R.string.apps_found)
                                             + " (" + SizeFormatter.formatSize(trashSize) + ")");
        } else {
            // A count of 0 or below takes this branch.
            owner.activity.titleText.setText(owner.activity.getString(R.string.no_apps_found));
            owner.activity.percentText.setText("0" + owner.activity.getString(R.string.percent_trash));
        }
    }
}
