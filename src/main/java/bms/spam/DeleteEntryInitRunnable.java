/*
 * Runnable started after a single entry is deleted; on its own thread it passes the activity's
 * application context to ConfigFileSync.exportPrivateList.
 */
package bms.spam;

import bms.config.ConfigFileSync;

final class DeleteEntryInitRunnable implements Runnable {
    final DeleteEntryDialogListener parent;

    DeleteEntryInitRunnable(DeleteEntryDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ConfigFileSync.exportPrivateList(this.parent.activity.getApplicationContext());
    }
}
