/*
 * UI-thread step posted by ScanListener.onPackageScanned. With items, it shows the details hint,
 * adds a size-based share to emptyCount when the list is non-empty, clamps emptyCount into 1..99,
 * titles the view with the count and size, and sets the battery icon level. With none, it zeroes
 * emptyCount and shows the no-trash text; the percent label shows the result in both cases.
 */
package app.main;

import com.braverex.android.bms.vt.R;
import com.braverex.cleaner.core.util.SizeFormatter;

import java.util.ArrayList;

final class UpdateItemsFound implements Runnable {
    final ScanListener owner;
    final int itemCount;
    final ArrayList items;
    final double totalSize;

    UpdateItemsFound(ScanListener owner, int itemCount, ArrayList items, double totalSize) {
        this.owner = owner;
        this.itemCount = itemCount;
        this.items = items;
        this.totalSize = totalSize;
    }

    @Override
    public final void run() {
    	if (itemCount > 0) {
    		owner.activity.hintText.setText(R.string.show_details);
        	if (items.size() > 0) {
        		// Share of 94: 10 of a cleanedTotal of 200 gives (int)4.7 = 4; a share that
        		// truncates to 0 still adds 1.
        		int percent = (int)(94d * totalSize / owner.activity.cleanedTotal);
            	if (percent <= 0) {
            		percent = 1;
            	} 
        		owner.activity.emptyCount += percent;
        	}
        	if (owner.activity.emptyCount <= 0)
        		owner.activity.emptyCount = 1;
        	else if (owner.activity.emptyCount >= 100)
        		owner.activity.emptyCount = 99;
        	// A zero total is displayed as 1 instead.
        	double size = 1;
        	if (totalSize != 0)
        		size = totalSize;
		    owner.activity.titleLabelA.setText(itemCount + " " + owner.activity.getString(R.string.items) + " (" + SizeFormatter.formatSize(size) + ")");
		    BMSActivity.setIconPercent(owner.activity.batteryIcon, owner.activity.emptyCount);
    	} else {
			owner.activity.emptyCount = 0;
			owner.activity.titleLabelA.setText(owner.activity.getString(R.string.no_trash_found));
    	}
    	owner.activity.percentTextB.setText(owner.activity.emptyCount + owner.activity.getString(R.string.percent_trash));
    }
}
