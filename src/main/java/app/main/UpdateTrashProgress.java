/*
 * UI-thread step that recomputes filterMode from scanSize and shows it in percentText and as the
 * shield icon level, then refreshes the activity's progress.
 */
package app.main;

import com.braverex.android.bms.vt.R;

final class UpdateTrashProgress implements Runnable {
    final CleanerCallbackListener owner;
    final double scanSize;

    UpdateTrashProgress(CleanerCallbackListener owner, double scanSize) {
        this.owner = owner;
        this.scanSize = scanSize;
    }

    @Override
    public final void run() {
    	// 500 times the share, so 1 of 100 gives 5, and 0.05 of 100 truncates to 0 and shows 1.
    	owner.activity.filterMode = (int) (scanSize / owner.activity.cleanedTotal * 500);
    	if (owner.activity.filterMode == 0)
    		owner.activity.filterMode = 1;
    	else if (owner.activity.filterMode >= 100)
    		owner.activity.filterMode = 99;
    	owner.activity.percentText.setText(owner.activity.filterMode + owner.activity.getString(R.string.percent_trash));
    	BMSActivity.setIconPercent(owner.activity.shieldIcon, owner.activity.filterMode);
    	owner.activity.updateProgress();
    }
}
