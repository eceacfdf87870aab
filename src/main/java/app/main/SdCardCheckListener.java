/*
 * Stores the checkbox state as "SaveFileInSDCARD" on every change. When checked with external
 * storage mounted, it creates a folder at the storage root with SMS and CONTACT subfolders. When
 * storage is not mounted, it shows a general not-ready dialog and a second dialog for the
 * read-only, unmounted or removed states, then unchecks optionCheckA.
 */
package app.main;

import android.os.Environment;
import android.widget.CompoundButton;

import java.io.File;

final class SdCardCheckListener implements CompoundButton.OnCheckedChangeListener {

    final BMSActivity activity;

    private SdCardCheckListener(BMSActivity activity) {
        this.activity = activity;
    }

    SdCardCheckListener(BMSActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        // Written before storage is checked, so true is stored even when storage turns out
        // unavailable, until something unchecks the box.
        activity.prefsEditor.putBoolean("SaveFileInSDCARD", isChecked);
        activity.prefsEditor.commit();
        if (isChecked) {
            String externalStorageState = Environment.getExternalStorageState();
            if ("mounted".equals(externalStorageState)) {
                String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BKAV/";
                File file = new File(dirPath);
                // The subfolders are made only when the root folder is new; an existing root
                // folder is left as is, even without them.
                if (!file.exists()) {
                    file.mkdirs();
                    File smsDir = new File(dirPath + "SMS");
                    if (!smsDir.exists()) {
                        smsDir.mkdir();
                    }
                    File contactDir = new File(dirPath + "CONTACT");
                    if (!contactDir.exists()) {
                        contactDir.mkdir();
                    }
                }
            }
            else {
                activity.showMessageDialog(LocalizedStrings.storageNotReadyMessages[BkavApplication.languageIndex]);
                // Other states, such as shared or checking, get only the general dialog.
                if ("mounted_ro".equals(externalStorageState)) {
                    activity.showMessageDialog(LocalizedStrings.storageReadOnlyMessages[BkavApplication.languageIndex]);
                }
                if ("unmounted".equals(externalStorageState)) {
                    activity.showMessageDialog(LocalizedStrings.storageNotMountedMessages[BkavApplication.languageIndex]);
                }
                if ("removed".equals(externalStorageState)) {
                    activity.showMessageDialog(LocalizedStrings.storageRemovedMessages[BkavApplication.languageIndex]);
                }
                // Unchecking optionCheckA runs any change listener on it; when isChecked is false,
                // this method only writes false to the preference.
                activity.optionCheckA.setChecked(false);
            }
        }
    }
}
