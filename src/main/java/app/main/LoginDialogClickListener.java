/*
 * Positive-button handler of the log-in-first dialog shown by BackupClickListener; it opens
 * LoginActivity from that listener's activity.
 */
package app.main;

import android.content.DialogInterface;
import android.content.Intent;

import bms.setup.LoginActivity;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {

    final BackupClickListener owner;

    LoginDialogClickListener(BackupClickListener backupClickListener) {
        owner = backupClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(owner.activity, LoginActivity.class);
        owner.activity.startActivity(intent);
    }
}
