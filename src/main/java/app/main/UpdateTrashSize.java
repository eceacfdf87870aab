/*
 * UI-thread step posted by ScanListener.onSizeProgress for a positive size. It shows emptyCount as
 * percent text and battery icon level, then titles the view with the passed count and the passed
 * size, not the cleaner's trash size.
 */
package app.main;

import com.braverex.android.bms.vt.R;
import com.braverex.cleaner.core.util.SizeFormatter;

final class UpdateTrashSize implements Runnable {
    final ScanListener owner;
    final int itemCount;
    final double totalSize;

    UpdateTrashSize(ScanListener owner, int itemCount, double totalSize) {
        this.owner = owner;
        this.itemCount = itemCount;
        this.totalSize = totalSize;
    }

    @Override
    public final void run() {
    	owner.activity.percentTextB.setText(owner.activity.emptyCount + owner.activity.getString(R.string.percent_trash));
    	BMSActivity.setIconPercent(owner.activity.batteryIcon, owner.activity.emptyCount);
    	owner.activity.titleLabelA.setText(itemCount + " " + owner.activity.getString(R.string.items) + " (" + SizeFormatter.formatSize(totalSize) + ")");
    }
}
