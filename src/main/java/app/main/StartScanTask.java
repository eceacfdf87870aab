/*
 * Runs one junk scan over up to two root paths stored as statics on BMSActivity. It first decides
 * from a stored finish time whether empty directories are included. It then resets the shared
 * JunkScanner's listener, sizes, counts and file lists, scans each non-empty root in turn, and
 * reports the summed count and size once through onCountAdded.
 */
package app.main;

import com.braverex.cleaner.junk.JunkScanner;
import com.braverex.cleaner.core.util.ActivityHelper;

final class StartScanTask implements Runnable {
	final BMSActivity activity;
	
	StartScanTask(BMSActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void run() {
    	// The stored finish time is in milliseconds; a run 30000 ms ago makes delta 30000 and
    	// fastScan true.
    	long lastRun = ActivityHelper.getInstance(BkavApplication.getAppContext()).getLong("time_finish_scan_cache_empty_folder");
        long now = System.currentTimeMillis();
        long delta = now - lastRun;
        boolean fastScan = delta < 60000L;
    	
    	// Empty folders are only scanned again if the last such scan is at least a minute old
    	BMSActivity.junkScanner.includeDirs = !fastScan;
    	
    	JunkScanner junkScanner = BMSActivity.junkScanner;
        String rootPath1 = BMSActivity.rootPathText;
        String rootPath2 = BMSActivity.rootPathValue;
        
        // Resetting first makes the final onCountAdded report only this run's totals.
        junkScanner.listener.onReset();
    	junkScanner.logSize = 0;
    	junkScanner.dirSize = 0;
    	junkScanner.thumbnailSize = 0;
    	junkScanner.apkSize = 0;
    	junkScanner.logCount = 0;
    	junkScanner.dirCount = 0;
    	junkScanner.thumbnailCount = 0;
    	junkScanner.fileCount = 0;
    	junkScanner.apkFiles.clear();
    	junkScanner.logFiles.clear();
    	junkScanner.dirFiles.clear();
    	junkScanner.thumbnailFiles.clear();
        
        // With neither root set, the task waits 2.55 seconds and then reports zero count and size.
        if ((rootPath1 == null || rootPath1.length() == 0) && (rootPath2 == null || rootPath2.length() == 0)) {
			try {
				Thread.sleep(2550L);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
        if (rootPath1 != null && rootPath1.length() > 0)
    		junkScanner.scanForJunk(rootPath1, true);
    	if (rootPath2 != null && rootPath2.length() > 0)
    		junkScanner.scanForJunk(rootPath2, true);
    	
        // The count sums log, dir, thumbnail and file counts; the size sums log, dir, thumbnail
        // and apk sizes.
        junkScanner.listener.onCountAdded(junkScanner.logCount + junkScanner.dirCount + junkScanner.thumbnailCount + junkScanner.fileCount, junkScanner.logSize + junkScanner.dirSize + junkScanner.thumbnailSize + junkScanner.apkSize);
    }
}
