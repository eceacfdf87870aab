/*
 * Handles the backup button in two modes chosen by radioCheckA. When it is checked, a return of 1
 * from hasBackupFiles opens SelectContentBackupActivity. Otherwise the backup folder on external
 * storage is scanned and the files found are offered in a BackupFileDialog. When it is not
 * checked, the click needs a network connection and a stored "MD5Pass", and then starts a
 * ServerCheckTask on a new thread. The activity's progress views are handed to whichever component
 * does the work.
 */
package app.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import app.backup.BackupFileDialog;
import app.backup.BackupProgressController;
import app.backup.SelectContentBackupActivity;
import app.backup.ServerCheckTask;
import app.backup.SmsBackupHelper;
import app.scan.SDCardBroadcastReceiver;
import bms.setup.GetPhoneNumber;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

final class BackupClickListener implements View.OnClickListener {

    final BMSActivity activity;

    private BackupClickListener(BMSActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards the activity.
     */
    BackupClickListener(BMSActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        GetPhoneNumber.refresh(activity.getApplicationContext());
        // Reset on every click; the file-dialog path sets it back to true along with cancelled.
        SmsBackupHelper.busy = false;
        if (activity.radioCheckA.isChecked()) {
            // Only a return of exactly 1 opens the content picker; any other value takes the
            // file-dialog path.
            if (SmsBackupHelper.hasBackupFiles() == 1) {
                Intent intent = new Intent(activity.getApplicationContext(), SelectContentBackupActivity.class);
                // Set before startActivity, so these static fields already hold this activity's
                // progress views when the new activity starts.
                SelectContentBackupActivity.okButton = activity.sectionButton;
                SelectContentBackupActivity.statusText = activity.backupStatusText;
                SelectContentBackupActivity.percentText = activity.backupPercentText;
                SelectContentBackupActivity.progressBar = activity.backupProgressBar;
                SelectContentBackupActivity.progressLayout = activity.backupProgressLayout;
                SelectContentBackupActivity.selectedTarget = SmsBackupHelper.modeOne;
                activity.startActivity(intent);
            }
            else {
                SmsBackupHelper.busy = true;
                SmsBackupHelper.cancelled = true;
                BackupFileDialog backupDialog = new BackupFileDialog(activity, activity.backupStatusText, activity.backupProgressBar, activity.backupPercentText, activity.sectionButton, activity.backupProgressLayout);
                // The dialog's preferences and file list are filled in here, and an existing list
                // is cleared so names from an earlier scan are not kept.
                backupDialog.prefs = PreferenceManager.getDefaultSharedPreferences(backupDialog.context);
                if (backupDialog.fileNames != null) {
                    backupDialog.fileNames.clear();
                }
                else {
                    backupDialog.fileNames = new ArrayList<String>();
                }
                try {
                    backupDialog.rootPath = SDCardBroadcastReceiver.getExternalStoragePath();
                    backupDialog.backupFolder = backupDialog.rootPath + backupDialog.backupFolderSuffix;
                    // Files are looked for in the "BACKUP" subfolder of the backup folder.
                    // getExternalStoragePath can throw IOException, which is only printed.
                    backupDialog.scanFiles(new File(backupDialog.backupFolder + "BACKUP"));
                    // The list is sorted and shown only when at least one name was found; an empty
                    // list gives a toast instead.
                    if (backupDialog.fileNames.size() > 0) {
                        backupDialog.sortFileNames();
                        backupDialog.createDialog().show();
                    }
                    else {
                        BmsUtils.showToast(backupDialog.context, LocalizedStrings.noFileToRestoreMessages[BkavApplication.languageIndex], 1);
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        else if (BmsUtils.isNetworkAvailable(activity)) {
            // An empty stored "MD5Pass" is treated as not logged in.
            if (activity.prefs.getString("MD5Pass", "").length() != 0) {
                BackupProgressController progressController = new BackupProgressController(activity, activity.backupStatusText, activity.backupProgressBar, activity.backupPercentText, activity.sectionButton, activity.backupProgressLayout);
                // The server check runs on its own thread, off the UI thread.
                new Thread(new ServerCheckTask(progressController)).start();
            }
            else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Device Guard");
                builder.setMessage(LocalizedStrings.loginBeforeBackupMessages[BkavApplication.languageIndex]);
                // OK opens LoginActivity through LoginDialogClickListener.
                builder.setPositiveButton("OK", new LoginDialogClickListener(this));
                builder.show();
            }
        }
        else {
            // Without network only a generic alert is shown.
            BmsUtils.showAlertDialog(activity);
        }
    }
}
