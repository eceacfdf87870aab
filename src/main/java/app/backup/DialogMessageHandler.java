/*
 * Runs UI actions for BackupManager3 on the handler's thread, chosen by the integer message_code
 * in each message's Bundle. Codes 3 and 5 show the shared progress dialog with downloading or
 * arranging text, and 4 dismisses it. Codes 6, 7 and 8 close it if it is showing and then open the
 * server file list or a no-file alert. Code 1 starts a PendingSortTask on a new thread and code 2
 * starts a restore. It dereferences BackupManager3's static progressDialog and actionButton
 * directly.
 */
package app.backup;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;

final class DialogMessageHandler extends Handler {
    BackupManager3 owner;

    public DialogMessageHandler(BackupManager3 owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle b = msg.getData();
        // A missing key reads as 0, which matches no branch, so the message is ignored.
        int action = b.getInt("message_code");
        if (action == 1) {
            (new Thread(new PendingSortTask(this.owner))).start();
        } else if (action == 2) {
            // The button is disabled before the restore starts, and the single file_path is
            // wrapped in a one-element list for startRestore.
            BackupManager3.actionButton.setEnabled(false);
            String filepath = b.getString("file_path");
            List<String> paths = new ArrayList();
            paths.add(filepath);

            BackupManager3.startRestore(this.owner, paths);

        } else if (action == 3) {
            BackupManager3.progressDialog.setMessage(BackupMessages.downloadingMessages[BkavApplication.languageIndex]);
            BackupManager3.progressDialog.show();
        } else if (action == 4) {
            //dismiss progress
            BackupManager3.progressDialog.dismiss();
        } else if (action == 5) {
            BackupManager3.progressDialog.setMessage(BackupMessages.arrangingMessages[BkavApplication.languageIndex]);
            BackupManager3.progressDialog.show();
        } else if (action == 6) {
            if (BackupManager3.progressDialog.isShowing()) {
                BackupManager3.progressDialog.dismiss();
            }
            BackupManager3.createServerFileDialog(this.owner).show();
        } else if (action == 7) {
            if (BackupManager3.progressDialog.isShowing()) {
                BackupManager3.progressDialog.dismiss();
            }
            // OK and cancel both go to the owner's listener, so closing the alert either way
            // reaches the same listener object.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.context);
            builder.setPositiveButton(LocalizedStrings.okLabels[BkavApplication.languageIndex], this.owner.listener);
            builder.setOnCancelListener(this.owner.listener);
            builder.setMessage(LocalizedStrings.noFileToRestoreMessages[BkavApplication.languageIndex]);
            builder.create();
            builder.show();

        } else if   (action == 8) {
            // Code 8 builds the same alert as code 7.
            if (BackupManager3.progressDialog.isShowing()) {
                BackupManager3.progressDialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.context);
            builder.setPositiveButton(LocalizedStrings.okLabels[BkavApplication.languageIndex], this.owner.listener);
            builder.setOnCancelListener(this.owner.listener);
            builder.setMessage(LocalizedStrings.noFileToRestoreMessages[BkavApplication.languageIndex]);
            builder.create();
            builder.show();
        }
    }
}
