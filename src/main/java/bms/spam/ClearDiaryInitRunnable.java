/*
 * Runnable started after the diary is cleared; on its own thread it passes the activity's
 * application context to ConfigFileSync.exportPrivateList.
 */
package bms.spam;

import bms.config.ConfigFileSync;

final class ClearDiaryInitRunnable implements Runnable {
    final ClearDiaryDialogListener parent;

    ClearDiaryInitRunnable(ClearDiaryDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ConfigFileSync.exportPrivateList(this.parent.activity.getApplicationContext());
    }
}
