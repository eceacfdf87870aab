/*
 * Decides how the "restore SMS" confirmation proceeds. On API 19 and later, only the default SMS
 * app can write messages. If this package is already the default, it restores the messages
 * straight away. Otherwise it saves the current default package and shows a dialog whose OK button
 * asks the system to make this app the default. Below API 19 it restores at once.
 */
package bms.spam;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.widget.Button;
import android.widget.TextView;

import app.backup.SmsBackupHelper;
import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

public final class DefaultSmsDialogListener implements DialogInterface.OnClickListener {
    final SpamDiaryActivity activity;

    public DefaultSmsDialogListener(SpamDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public final void onClick(DialogInterface dialog, int button) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit();
        try {
            // Telephony.Sms.getDefaultSmsPackage only exists from API 19, which the NewApi
            // suppression relies on.
            if (Build.VERSION.SDK_INT >= 19) {
                String defaultPackage = Telephony.Sms.getDefaultSmsPackage(this.activity.getApplicationContext());
                if (this.activity.getApplicationContext().getPackageName().equals(defaultPackage)) {
                    this.activity.restoreSms();
                    return;
                }
                // Remember the current default SMS app and ask the user to switch to this one
                SmsBackupHelper.defaultSmsPackage = defaultPackage;
                // The previous default is kept both in a static field and in preferences, where it
                // survives a process restart.
                editor.putString("old_default_sms_package", defaultPackage);
                editor.commit();
                final Dialog diagloGoto = new Dialog(this.activity, R.style.ThemeDialogCustom);
                diagloGoto.setContentView(R.layout.alert_message_layout);
                Button okButton = (Button) diagloGoto.findViewById(R.id.dialogButtonOK);
                ((TextView) diagloGoto.findViewById(R.id.text)).setText(LocalizedStrings.restorePermissionWarnings[BkavApplication.languageIndex]);
                okButton.setText("OK");
                okButton.setOnClickListener(new ChangeDefaultSmsClickListener(this, diagloGoto));
                diagloGoto.show();
                return;
            }
            // Before API 19 there is no default-SMS check, so the restore starts directly.
            this.activity.restoreSms();
        } catch (Exception e) {
        }
    }
}
