/*
 * Receives scanner callbacks and keeps the activity's emptyCount percentage and counters in step
 * with them. Each callback changes the shared activity fields first, then posts a Runnable through
 * runOnUiThread that redraws text and icons from those fields. Steps that find items raise
 * emptyCount by 2 or by a size-based share, removal steps lower it, and onScanComplete sets it to
 * zero.
 */
package app.main;

import com.braverex.cleaner.junk.ScanProgressListener;
import com.braverex.cleaner.core.util.ScanDoneHandler;

import java.util.ArrayList;

final class ScanListener implements ScanProgressListener {
    final BMSActivity activity;

    ScanListener(BMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScanResults(double d, ArrayList arraylist, ArrayList arraylist1, ArrayList arraylist2, ArrayList arraylist3) {        
        // cleanedSession accumulates across calls. The second list is passed last, but
        // ShowCleanedResult only sums the four sizes, so the order does not change the count
        // shown.
        activity.cleanedSession += d;
        activity.hostActivity.runOnUiThread(new ShowCleanedResult(this, arraylist, arraylist2, arraylist3, arraylist1));
        if (BMSActivity.includeAppApk) {
    		ScanDoneHandler.afterTrashScan();
    	}
        // A repeat count of zero means the rotation animation does not start another repeat.
        activity.rotateAnim.setRepeatCount(0);
    }
    
    @Override
    public final void onClipboardCleared(int count) {
    	if (count > 0) {
    		// emptyCount drops by 2 only when something was cleared; the UI step reads the
    		// already-updated field.
    		activity.emptyCount -= 2;
        	activity.hostActivity.runOnUiThread(new RefreshTrashProgress(this));
    	}
    }
    
    @Override
    public final void onSizeProgress(int count, double size) {
    	// Zero-size progress is ignored; updateProgress runs on the calling thread, the label
    	// update on the UI thread.
    	if (size > 0) {
    		activity.updateProgress();
    		activity.hostActivity.runOnUiThread(new UpdateTrashSize(this, count, size));
    	}
    }

    @Override
    public final void onPackageScanned(int count, double size, ArrayList list) {
        activity.batteryIcon.setClickable(true);
        activity.hostActivity.runOnUiThread(new UpdateItemsFound(this, count, list, size));
        // cleanStep counts these callbacks; only when it equals exactly 3 does the rotation stop
        // repeating.
        activity.cleanStep++;
        if (activity.cleanStep == 3) {
    		activity.rotateAnim.setRepeatCount(0);
    	}
    }

    @Override
    public final void onBrowserHistoryCleared(int count, int steps) {
        if (steps > 0) {
        	// Only a positive step count adds 2 to emptyCount before the redraw.
        	activity.emptyCount += 2;
        	activity.updateProgress();
        	activity.hostActivity.runOnUiThread(new RefreshItemProgress(this, count));
        }
    }
    
    @Override
    public final void onItemsRefreshed(ArrayList arraylist, ArrayList arraylist1, ArrayList arraylist2, ArrayList arraylist3) {
    	activity.batteryIcon.setClickable(true);
        activity.hostActivity.runOnUiThread(new ShowTrashResult(this, arraylist, arraylist2, arraylist3, arraylist1));
    }

    @Override
    public final void onSearchHistoryCleared(int count) {
        if (count > 0) {
        	activity.emptyCount -= 2;
        	activity.hostActivity.runOnUiThread(new ReduceTrashProgress(this));
        }
    }

    @Override
    public final void onClipboardScanned(int count, int steps) {
        if (steps > 0) {
        	activity.emptyCount += 2;
        	activity.updateProgress();
        	activity.hostActivity.runOnUiThread(new RefreshItemCount(this, count));
        }
    }
    
    @Override
    public final void onScanComplete() {
    	// The percentage is cleared here; the posted step only makes the second percent label
    	// visible.
    	activity.emptyCount = 0;
    	activity.hostActivity.runOnUiThread(new ShowCleanerView(this));
    }

    @Override
    public final void onCacheDeleted(int count, double size) {
    	int percent = 0;
    	if (count > 0) {
    		// Share of 94 in proportion to the deleted size: 5 of a cleanedTotal of 100 gives
    		// (int)4.7 = 4; a share that truncates to 0 still subtracts 1.
    		percent = (int)(size * 94d / activity.cleanedTotal);
        	if (percent <= 0) {
        		percent = 1;
        	} 
    		activity.emptyCount -= percent;
    		activity.hostActivity.runOnUiThread(new RefreshProgressText(this));
    	}
    }
}
