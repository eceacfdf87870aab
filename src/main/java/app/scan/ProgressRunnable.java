/*
 * Copies the current scan label into the status view and moves the progress bar to ScanHelper's
 * scanned count; ScanTask posts it after each scanned item, and ScanRunner posts it once more
 * after marking the task finished.
 */
package app.scan;

final class ProgressRunnable implements Runnable {

    final ScanTask scanTask;

    ProgressRunnable(ScanTask scanTask) {
        this.scanTask = scanTask;
    }

    @Override
    public final void run() {
        ScanTask.statusView.setText(ScanTask.currentLabel);
        // Once finished, the bar is set to maxProgress, the same value ScanRunner gave the bar as
        // its maximum.
        if (scanTask.finished) {
            // Set to max value
            ScanTask.progressBar.setProgress(scanTask.maxProgress);
        } else {
            // Each option advances the bar only while the count stays within that option's
            // expected total, so the bar stops moving instead of passing the total.
            if (scanTask.scanOption == 1) {
                if (ScanHelper.scannedCount <= scanTask.totalScanCount) {
                    ScanTask.progressBar.setProgress(ScanHelper.scannedCount);
                }
            } else if (scanTask.scanOption == 3) {
                if (scanTask.totalFileCount > 0 && ScanHelper.scannedCount < scanTask.totalFileCount) {
                    ScanTask.progressBar.setProgress(ScanHelper.scannedCount);
                }
            } else {
                if (scanTask.installedCount > 0 && ScanHelper.scannedCount <= scanTask.installedCount) {
                    ScanTask.progressBar.setProgress(ScanHelper.scannedCount);
                }
            }
        }
    }

}
