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
    public final void onSecondBatch(double d, ArrayList arraylist, ArrayList arraylist1, ArrayList arraylist2, ArrayList arraylist3) {        
        activity.cleanedSession += d;
        activity.hostActivity.runOnUiThread(new ShowCleanedResult(this, arraylist, arraylist2, arraylist3, arraylist1));
        if (BMSActivity.includeAppApk) {
    		ScanDoneHandler.afterTrashScan();
    	}
        activity.rotateAnim.setRepeatCount(0);
    }
    
    @Override
    public final void onSystemCacheCleared(int count) {
    	if (count > 0) {
    		activity.emptyCount -= 2;
        	activity.hostActivity.runOnUiThread(new RefreshTrashProgress(this));
    	}
    }
    
    @Override
    public final void onCountAdded(int count, double size) {
    	if (size > 0) {
    		activity.updateProgress();
    		activity.hostActivity.runOnUiThread(new UpdateTrashSize(this, count, size));
    	}
    }

    @Override
    public final void onApkFilesCleaned(int count, double size, ArrayList list) {
        activity.batteryIcon.setClickable(true);
        activity.hostActivity.runOnUiThread(new UpdateItemsFound(this, count, list, size));
        activity.cleanStep++;
        if (activity.cleanStep == 3) {
    		activity.rotateAnim.setRepeatCount(0);
    	}
    }

    @Override
    public final void onDirectoriesCleaned(int count, int steps) {
        if (steps > 0) {
        	activity.emptyCount += 2;
        	activity.updateProgress();
        	activity.hostActivity.runOnUiThread(new RefreshItemProgress(this, count));
        }
    }
    
    @Override
    public final void onScanResults(ArrayList arraylist, ArrayList arraylist1, ArrayList arraylist2, ArrayList arraylist3) {
    	activity.batteryIcon.setClickable(true);
        activity.hostActivity.runOnUiThread(new ShowTrashResult(this, arraylist, arraylist2, arraylist3, arraylist1));
    }

    @Override
    public final void onLogFilesDeleted(int count) {
        if (count > 0) {
        	activity.emptyCount -= 2;
        	activity.hostActivity.runOnUiThread(new ReduceTrashProgress(this));
        }
    }

    @Override
    public final void onDataReady(int count, int steps) {
        if (steps > 0) {
        	activity.emptyCount += 2;
        	activity.updateProgress();
        	activity.hostActivity.runOnUiThread(new RefreshItemCount(this, count));
        }
    }
    
    @Override
    public final void onReset() {
    	activity.emptyCount = 0;
    	activity.hostActivity.runOnUiThread(new ShowCleanerView(this));
    }

    @Override
    public final void onCountUpdated(int count, double size) {
    	int percent = 0;
    	if (count > 0) {
    		percent = (int)(size * 94d / activity.cleanedTotal);
        	if (percent <= 0) {
        		percent = 1;
        	} 
    		activity.emptyCount -= percent;
    		activity.hostActivity.runOnUiThread(new RefreshProgressText(this));
    	}
    }
}
