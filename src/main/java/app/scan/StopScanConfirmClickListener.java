/*
 * Confirms stopping a scan. It wakes every thread waiting on the shared scan lock, then clears the
 * on-top flag in preferences and closes the confirmation screen 300 ms later.
 */
package app.scan;

import android.os.Handler;
import android.view.View;

final class StopScanConfirmClickListener implements View.OnClickListener {
    final StopScanningConfirmation confirmation;

    StopScanConfirmClickListener(StopScanningConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public final void onClick(View view) {

        try {
            // notifyAll must run while holding the lock's monitor; without the synchronized block
            // it throws IllegalMonitorStateException.
            if (ScanTask.lock != null) {
                synchronized (ScanTask.lock) {
                    try {
                        ScanTask.lock.notifyAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // The finally block also runs on the early return, so the flag is always cleared and
            // the close is always posted.
            confirmation.preferencesEditor.putBoolean("is_displayed_yn_top_scanning", false).commit();
            new Handler().postDelayed(new FinishActivityRunnable2(this), 300);
        }
    }
}
