/*
 * Posted from onProcessesReady to show the final process list on the UI thread. When apps were
 * found it offers details and a title with the count and formatted size. Otherwise it shows the
 * empty image, disables the icon and shows the percentage.
 */
package app.main;

import com.braverex.android.bms.vt.R;
import com.braverex.cleaner.core.util.CleanerNotifier;
import com.braverex.cleaner.core.util.SizeFormatter;

import java.util.ArrayList;

final class ScanDoneRunnable implements Runnable
{
    final ScanProgressCallback owner;
    final double size;
    final ArrayList apps;

    ScanDoneRunnable(ScanProgressCallback owner, double size, ArrayList apps)
    {
        this.owner = owner;
        this.size = size;
        this.apps = apps;
    }

    @Override
    public final void run()
    {
        // For a size of 30 and cleanedToday of 200 the cast gives 15; the value is shown only when
        // no apps were found.
        int percent = (int) (size / owner.activity.cleanedToday * 100D);

        if (apps.size() > 0) {
            owner.activity.statusText2.setText(R.string.show_details);
            owner.activity.titleText.setText(apps.size() + " " + owner.activity.getString(R.string.apps_found)
                                             + " (" + SizeFormatter.formatSize(size) + ")");
        } else {
            owner.activity.trashIcon.setImageResource(R.drawable.trash_empty);
            owner.activity.titleText.setText(owner.activity.getString(R.string.no_apps_found));
            owner.activity.statusText2.setText(R.string.none);
            owner.activity.trashIcon.setClickable(false);
            owner.activity.percentText.setText(percent + owner.activity.getString(R.string.percent_trash));
        }

        // The notifier runs after the views are set, in both branches.
        CleanerNotifier.notifyFinished();
    }
}
