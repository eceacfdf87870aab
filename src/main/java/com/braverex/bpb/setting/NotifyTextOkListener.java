/*
 * Closes the title dialog, then saves what was typed under the owning activity's title key and
 * shows it as the summary.
 */
package com.braverex.bpb.setting;

import android.app.Dialog;
import android.preference.Preference;
import android.view.View;
import android.widget.EditText;

final class NotifyTextOkListener implements android.view.View.OnClickListener {

    final NotifyTextClickListener owner;
    final Dialog dialog;
    final EditText textField;
    final Preference preference;

    NotifyTextOkListener(NotifyTextClickListener notifytextclicklistener,
            Dialog dialog1, EditText edittext, Preference preference1) {
        owner = notifytextclicklistener;
        dialog = dialog1;
        textField = edittext;
        preference = preference1;
    }

    public final void onClick(View view) {
        dialog.dismiss();
        String text = textField.getText().toString();
        // Blank input is saved as an empty string and the summary falls back to the default title
        // text. This is the same display SettingNotify.updatePreference gives a stored value that
        // is empty or "default".
        if (text != null && !text.equals("")) {
            owner.activity.settings.putString2(owner.activity.titleNotifyKey, text);
            preference.setSummary(text);
        } else {
            owner.activity.settings.putString2(owner.activity.titleNotifyKey, "");
            preference.setSummary(com.braverex.bpb.resources.StringResources.setting_title_default_text_notify);
        }
    }

}
