/*
 * Runnable that exports the private list from the listener's context on a background thread after
 * a rule-based block.
 */
package bms.call;

import bms.config.ConfigFileSync;

final class CallBackupTask implements Runnable {
    final PhoneCallListener listener;

    CallBackupTask(PhoneCallListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ConfigFileSync.exportPrivateList(listener.context);
    }
}
