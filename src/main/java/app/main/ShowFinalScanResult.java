/*
 * UI-thread step that reports a file scan's outcome in the shield area, using filterMode as the
 * percent. With files, it derives filterMode from the total size, shows the details hint and the
 * count with its size. With none, it zeroes filterMode, shows the empty texts, sets the
 * trash_empty icon, disables clicks on it and prints the zero percent.
 * ScanDoneHandler.afterFileScan runs after either branch when batteryEnabled is set.
 */
package app.main;

import com.braverex.android.bms.vt.R;
import com.braverex.cleaner.core.util.ScanDoneHandler;
import com.braverex.cleaner.core.util.SizeFormatter;

import java.util.ArrayList;

final class ShowFinalScanResult implements Runnable {
    final CleanerCallbackListener owner;
    final ArrayList firstList;
    final ArrayList secondList;
    final ArrayList thirdList;
    final ArrayList fourthList;
    final double totalSize;

    ShowFinalScanResult(CleanerCallbackListener owner, ArrayList firstList, ArrayList secondList, ArrayList thirdList, ArrayList fourthList, double totalSize) {
        this.owner = owner;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.totalSize = totalSize;
    }

    @Override
    public final void run() {
    	int fileCount = firstList.size() + secondList.size() + thirdList.size() + fourthList.size();
    	if (fileCount > 0) {
	    	// The scale is 500 times the size share of cleanedTotal: 3 of 100 gives 15. The result
	    	// is then forced into 1..99, so 0.1 of 100 (0.5, truncated to 0) shows 1 and 40 of 100
	    	// (200) shows 99.
	    	owner.activity.filterMode = (int) (totalSize / owner.activity.cleanedTotal * 500);
	    	if (owner.activity.filterMode == 0)
	    		owner.activity.filterMode = 1;
	    	else if (owner.activity.filterMode >= 100)
	    		owner.activity.filterMode = 99;
			owner.activity.titleLabelC.setText(R.string.show_details);
	    	owner.activity.summaryText.setText(fileCount + " " + owner.activity.getString(R.string.files_found) + " (" + SizeFormatter.formatSize(totalSize) + ")");
    	} else {
    		owner.activity.filterMode = 0;
    		owner.activity.summaryText.setText(owner.activity.getString(R.string.no_files_found));
    		owner.activity.titleLabelC.setText(R.string.none);
    		owner.activity.shieldIcon.setImageResource(R.drawable.trash_empty);
    		owner.activity.shieldIcon.setClickable(false);
        	owner.activity.percentText.setText(owner.activity.filterMode + owner.activity.getString(R.string.percent_trash));
    	}
    	if (BMSActivity.batteryEnabled) {
    		ScanDoneHandler.afterFileScan();
    	}
    }

}
