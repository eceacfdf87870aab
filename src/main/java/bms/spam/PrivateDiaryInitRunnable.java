/*
 * Runnable that, on whatever thread runs it, passes the diary activity's application context to
 * ConfigFileSync.exportPrivateList; it holds no other state.
 */
package bms.spam;

import bms.config.ConfigFileSync;

final class PrivateDiaryInitRunnable implements Runnable {
    final PrivateDiaryActivity activity;

    PrivateDiaryInitRunnable(PrivateDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ConfigFileSync.exportPrivateList(this.activity.getApplicationContext());
    }
}
