/*
 * UI-thread step for file-scan progress. It refreshes the activity's progress and recomputes
 * filterMode from scanSize, then shows it in percentText, as the shield icon level and in the
 * files-found summary.
 */
package app.main;

import com.braverex.android.bms.vt.R;
import com.braverex.cleaner.core.util.SizeFormatter;

final class UpdateScanProgress implements Runnable {
    final CleanerCallbackListener owner;
    final double scanSize;
    final int fileCount;

    UpdateScanProgress(CleanerCallbackListener owner, double scanSize, int fileCount) {
        this.owner = owner;
        this.scanSize = scanSize;
        this.fileCount = fileCount;
    }

    @Override
    public final void run() {
    	owner.activity.updateProgress();
    	// 500 times the size share of cleanedTotal, forced into 1..99: 2 of 100 gives 10; 30 of
    	// 100 gives 150, shown as 99.
    	owner.activity.filterMode = (int) (scanSize / owner.activity.cleanedTotal * 500);
    	if (owner.activity.filterMode == 0)
    		owner.activity.filterMode = 1;
    	else if (owner.activity.filterMode >= 100)
    		owner.activity.filterMode = 99;
    	owner.activity.percentText.setText(owner.activity.filterMode + owner.activity.getString(R.string.percent_trash));
    	BMSActivity.setIconPercent(owner.activity.shieldIcon, owner.activity.filterMode);
    	owner.activity.summaryText.setText(fileCount + " " + owner.activity.getString(R.string.files_found) + " (" + SizeFormatter.formatSize(scanSize) + ")");
    }
}
