/*
 * Opens the icon picker when the change-icon preference is clicked. It builds the icon list, hands
 * it to a new IconAdapter kept on the owning activity, and shows the list in a dialog whose row
 * taps go to IconItemClickListener.
 */
package com.braverex.bpb.setting;

import android.app.Dialog;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

final class IconPickerClickListener implements Preference.OnPreferenceClickListener {

    final SettingNotify activity;

    IconPickerClickListener(SettingNotify settingnotify) {
        activity = settingnotify;
    }

    public final boolean onPreferenceClick(Preference preference) {
        final View dialogIcon = LayoutInflater.from(activity).inflate(
                com.braverex.bpb.resources.LayoutIds.dialog_listview_content, null);

        TextView titlelabel = (TextView) dialogIcon
                .findViewById(com.braverex.bpb.resources.ResourceIds.custom_icon_title);
        titlelabel.setText(activity
                .getString(com.braverex.bpb.resources.StringResources.setting_display_icon_notify_title));
        ListView iconList = (ListView) dialogIcon
                .findViewById(com.braverex.bpb.resources.ResourceIds.custom_icon_listview_content);
        // The list is rebuilt and replaced on every click. Its order defines the positions saved
        // as custom_icon_number, so reordering these entries changes which icon a saved position
        // points to.
        activity.iconResIds = new ArrayList<Integer>();
        activity.iconResIds.add(com.braverex.bpb.resources.Drawable2.bpb_favicon);
        activity.iconResIds.add(com.braverex.bpb.resources.Drawable2.robot);
        activity.iconResIds.add(com.braverex.bpb.resources.Drawable2.radio_on);
        activity.iconResIds.add(com.braverex.bpb.resources.Drawable2.tool_bar_help_focus);

        activity.iconAdapter = new IconAdapter(activity,(byte) 0);
        iconList.setAdapter(activity.iconAdapter);
        iconList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        final Dialog alertDialog = new Dialog(activity);
        // A transparent window background lets the inflated layout supply the dialog's look.
        alertDialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        alertDialog.setContentView(dialogIcon);
        alertDialog.show();
        iconList.setOnItemClickListener(new IconItemClickListener(this,alertDialog));
        // Returning false reports the click as not handled, so the preference's default click
        // handling still runs.
        return false;
    }
}
