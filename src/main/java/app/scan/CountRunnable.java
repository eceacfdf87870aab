/*
 * Refreshes the shared malware-count view with the localized label and ScanHelper's infected
 * count; ScanTask posts it to its handler after each detection.
 */
package app.scan;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

final class CountRunnable implements Runnable {

    final ScanTask scanTask;

    CountRunnable(ScanTask scanTask) {
        this.scanTask = scanTask;
    }

    @Override
    public final void run() {
        ScanTask.countView.setText(LocalizedStrings.malwareCountLabels[BkavApplication.languageIndex] + " "
                + Integer.toString(ScanHelper.infectedCount));
    }

}
