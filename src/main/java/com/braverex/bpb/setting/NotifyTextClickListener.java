/*
 * Opens an edit dialog for the notification title when that preference is clicked, prefilled with
 * the preference's current summary. OK goes to NotifyTextOkListener, which saves the text, and
 * Cancel goes to NotifyTextCancelListener.
 */
package com.braverex.bpb.setting;

import android.app.Dialog;
import android.preference.Preference;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;

final class NotifyTextClickListener implements Preference.OnPreferenceClickListener {

    final SettingNotify activity;

    NotifyTextClickListener(SettingNotify settingnotify) {
        activity = settingnotify;
    }

    public final boolean onPreferenceClick(Preference preference) {
        final View customNotifyText = LayoutInflater.from(activity).inflate(
                com.braverex.bpb.resources.LayoutIds.setting_custom_notify_text, null);
        final EditText edittext = (EditText) customNotifyText
                .findViewById(com.braverex.bpb.resources.ResourceIds.setting_custom_notify_edittext);
        Button btnOk = (Button) customNotifyText
                .findViewById(com.braverex.bpb.resources.ResourceIds.setting_custom_notify_btnok);
        Button btnCancel = (Button) customNotifyText.findViewById(com.braverex.bpb.resources.ResourceIds.setting_custom_notify_btn_cancle);
        // Because the box is prefilled from the summary, it starts with the default title text
        // rather than empty when no title is saved.
        edittext.setText(preference.getSummary());

        final Dialog notifyDialog = new Dialog(activity);

        notifyDialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        notifyDialog.setContentView(customNotifyText);
        
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        notifyDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // Multiplying before dividing keeps integer math from giving 0, since 13/14 alone is 0.
        // For example, a 1080-pixel-wide screen gives 14040/14 = 1002 pixels.
        notifyDialog.getWindow().setLayout(width*13/14, LayoutParams.WRAP_CONTENT);
        // The back key and touches outside cannot close the dialog, so only the two buttons end
        // it.
        notifyDialog.setCancelable(false);
        notifyDialog.show();

        btnOk.setOnClickListener(new NotifyTextOkListener(this,notifyDialog,edittext,preference));
        btnCancel.setOnClickListener(new NotifyTextCancelListener(this,notifyDialog));
        return false;
    }

}
