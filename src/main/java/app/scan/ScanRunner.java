/*
 * Body of the background scan thread: for the chosen option it sizes the progress bar, runs the
 * file and/or app scans, and stores the scanned count as the next run's estimate. It then marks
 * the task finished, posts progressUpdater and sends ScanHandler a message with data 0. Both go to
 * the same handler queue in that order, so the bar is filled before the report screens start.
 */
package app.scan;

import android.os.Bundle;
import android.os.Message;

import app.main.BkavApplication;

final class ScanRunner implements Runnable {

    final ScanTask scanTask;

    ScanRunner(ScanTask scanTask) {
        this.scanTask = scanTask;
    }

    @Override
    public final void run() {

        boolean isSystemAppScanned = 
        ScanTask.prefs.getBoolean("sdcardScanCheckBox", true);

        switch (scanTask.scanOption) {
        // Option 1 uses totalScanCount plus half of installedCount (integer division); for
        // example, 1000 and 121 packages give a maximum of 1060.
        case 1:
            // Files and apps
            scanTask.maxProgress = scanTask.totalScanCount + scanTask.installedCount / 2;
            ScanTask.progressBar.setMax(scanTask.maxProgress);

            scanTask.scanFiles();
            scanTask.scanApps();

            // The scan loops stop when Scanning is -1, so only a run still at 0 saves its
            // scannedCount, which the ScanTask constructor reads back as the next estimate.
            if (ScanTask.prefs.getInt("Scanning", 0) == 0) {
                scanTask.editor.putInt("TOTAL_NUMBER_SCAN", ScanHelper.scannedCount);
                scanTask.editor.commit();
            }
            SessionLists.persistSession(ScanTask.context);

            break;
        case 2:
            // Only apps
            scanTask.maxProgress = scanTask.installedCount;
            ScanTask.progressBar.setMax(scanTask.maxProgress);

            scanTask.scanApps();
            break;
        case 3:
            scanTask.maxProgress = scanTask.totalFileCount;
            ScanTask.progressBar.setMax(scanTask.maxProgress);

            scanTask.scanFiles();

            if (ScanTask.prefs.getInt("Scanning", 0) == 0) {
                scanTask.editor.putInt("TOTAL_NUMBER_FILES", ScanHelper.scannedCount);
                scanTask.editor.commit();
            }
            break;
        default:
            break;
        }

        // OptionsScan is reset to 1 after every run, so the next startScan uses files and apps
        // unless the value is changed again.
        scanTask.editor.putInt("OptionsScan", 1);
        scanTask.editor.commit();

        if (scanTask.scanOption == 1) {
            if (ScanTask.prefs.getInt("Scanning", 0) == 0)
                BkavApplication.scanTotal = ScanHelper.scannedCount;
        }

        // finished must be set before posting progressUpdater, so that the posted update fills the
        // bar to maxProgress.
        scanTask.finished = true;
        scanTask.handler.post(scanTask.progressUpdater);

        Message m = new Message();
        Bundle b = new Bundle();
        b.putInt("data", 0);
        m.setData(b);
        scanTask.handler.sendMessage(m);
    }

}
