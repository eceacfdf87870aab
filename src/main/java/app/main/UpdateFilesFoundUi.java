/*
 * UI-thread step that makes the shield icon clickable and refreshes the file summary. With files,
 * it shows the details hint and the count with its size, then clamps the current filterMode into
 * 1..99 and prints it. With none, it prints filterMode unchanged and shows the no-files text.
 */
package app.main;

import com.braverex.android.bms.vt.R;
import com.braverex.cleaner.core.util.SizeFormatter;

final class UpdateFilesFoundUi implements Runnable {
    final CleanerCallbackListener owner;
    final int fileCount;
    final double totalSize;

    UpdateFilesFoundUi(CleanerCallbackListener owner, int fileCount, double totalSize) {
        this.owner = owner;
        this.fileCount = fileCount;
        this.totalSize = totalSize;
    }

    @Override
    public final void run() {
    	owner.activity.shieldIcon.setClickable(true);
    	if (fileCount > 0) {
	    	owner.activity.titleLabelC.setText(R.string.show_details);
	    	// A zero total is displayed as 0.1 instead.
	    	double size = 0.1;
	    	if (totalSize != 0)
	    		size = totalSize;
	    	owner.activity.summaryText.setText(fileCount + " " + owner.activity.getString(R.string.files_found) + " (" + SizeFormatter.formatSize(size) + ")");
	    	// filterMode is not recomputed here; only its current value is clamped, so 0 becomes 1
	    	// and 120 becomes 99.
	    	if (owner.activity.filterMode == 0)
	    		owner.activity.filterMode = 1;
	    	else if (owner.activity.filterMode >= 100)
	    		owner.activity.filterMode = 99;
	    	owner.activity.percentText.setText(owner.activity.filterMode + owner.activity.getString(R.string.percent_trash));
    	} else {
    		owner.activity.percentText.setText(owner.activity.filterMode + owner.activity.getString(R.string.percent_trash));
    		owner.activity.summaryText.setText(owner.activity.getString(R.string.no_files_found));
    	}
    }
}
