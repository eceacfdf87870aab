/*
 * UI-thread step posted by ScanListener.onCacheDeleted after it lowers emptyCount by a size-based
 * share: redraws the percent text and battery icon level and refreshes progress.
 */
package app.main;

import com.braverex.android.bms.vt.R;

final class RefreshProgressText implements Runnable {
    final ScanListener owner;

    RefreshProgressText(ScanListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    	owner.activity.percentTextB.setText(owner.activity.emptyCount + owner.activity.getString(R.string.percent_trash));
    	BMSActivity.setIconPercent(owner.activity.batteryIcon, owner.activity.emptyCount);
    	owner.activity.updateProgress();
    }
}
