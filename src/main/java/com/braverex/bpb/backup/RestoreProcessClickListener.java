/*
 * Runs when restore is requested. It saves whether the SD card option is selected, makes sure the
 * backup folder exists, and shows a BackupManager2 dialog listing the backup files found there,
 * newest first.
 */
package com.braverex.bpb.backup;

import android.app.Dialog;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import com.braverex.bpb.resources.ResourceIds;

final class RestoreProcessClickListener implements View.OnClickListener {
    private final RestoreActivity activity;

    RestoreProcessClickListener(RestoreActivity restoreActivity) {
        this.activity = restoreActivity;
    }

    @Override
    public final void onClick(View v) {
        try {
            // True means SD card; any other checked id, including none, stores false. The choice
            // is written first, so it is saved even if the listing later fails.
            if (activity.radioGroup.getCheckedRadioButtonId() == ResourceIds.radio_restore_fromSD) {
                activity.prefs.putBoolean2("key_restore_from_card_or_server", true);
            } else {
                activity.prefs.putBoolean2("key_restore_from_card_or_server", false);
            }

            // The folder is backupRootPath followed by /backup/, and it is created with any
            // missing parents before the listing.
            File backuproot = new File(BackupManager2.backupRootPath
                    + "/backup/");
            if (!backuproot.exists()) {
                backuproot.mkdirs();
            }
            final ArrayList<BackupFileInfo> fileList = BackupManager2
                    .listBackupFiles(backuproot);

            // Uses BackupFileTimeComparator to put the most recently modified backup at the top of
            // the dialog.
            Collections.sort(fileList, new BackupFileTimeComparator(this));

            final Dialog dialog = BackupManager2.showBackupSelectDialog(
                    activity, fileList);

            dialog.show();
        } catch (final Exception e) {
            // any failure is silently ignored
        }
    }
}
