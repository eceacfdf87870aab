package app.scan;

import android.view.View;

/** "Yes" on the stop-scan prompt: marks the scan stopped and wakes the waiting scan loop. */
final class StopScanningClickListener implements View.OnClickListener {
    final StopScanningConfirmation confirmation;

    StopScanningClickListener(StopScanningConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public final void onClick(View view) {
        confirmation.preferencesEditor.putInt("Scanning", -1)
                .putBoolean("is_displayed_yn_top_scanning", false).commit();
        if (ScanTask.lock != null) {
            synchronized (ScanTask.lock) {
                ScanTask.lock.notifyAll();
            }
        }
        confirmation.finish();
    }
}
