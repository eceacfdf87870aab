/*
 * Runs on a worker thread after a call is restored, writing the spam diary export and then the
 * spam report export.
 */
package bms.spam;

import bms.config.ConfigFileSync;

final class RefreshBlockerRunnable implements Runnable {
    final CallLogDeleteListener listener;

    RefreshBlockerRunnable(CallLogDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ConfigFileSync.exportSpamDiary1(this.listener.activity.getApplicationContext());
        ConfigFileSync.exportReportSpam(this.listener.activity.getApplicationContext());
    }
}
