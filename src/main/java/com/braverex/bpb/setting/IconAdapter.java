/*
 * Supplies the rows of the icon picker list, one per resource id in the owning SettingNotify's
 * iconResIds. IconPickerClickListener fills that list before it builds this adapter. Each row
 * shows an icon, the saved notification title and a radio button, which is checked only for the
 * row saved as the chosen icon.
 */
package com.braverex.bpb.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

final class IconAdapter extends BaseAdapter {
    final SettingNotify activity;

    private IconAdapter(SettingNotify settingnotify) {
        activity = settingnotify;
    }

    public final int getCount() {
        return activity.iconResIds.size();
    }

    public final Object getItem(int i) {
        // Returns null; callers use the position to index iconResIds instead.
        return null;
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        IconViewHolder holder = new IconViewHolder((byte) 0);
        // A row is inflated and its views are looked up only when no recycled view is given; a
        // recycled row reuses the holder kept in its tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(
                    com.braverex.bpb.resources.LayoutIds.custom_icon_item_layout, null);
            holder.icon = (ImageView) view
                    .findViewById(com.braverex.bpb.resources.ResourceIds.custom_icon_icon);
            holder.title = (TextView) view
                    .findViewById(com.braverex.bpb.resources.ResourceIds.custom_icon_content);
            holder.radioButton = (RadioButton) view
                    .findViewById(com.braverex.bpb.resources.ResourceIds.custom_icon_radiobutton);
            view.setTag(holder);
        } else {
            holder = (IconViewHolder) view.getTag();
        }
        // The position is compared with the saved custom_icon_number, which defaults to 0, so with
        // nothing saved the first row shows as checked.
        if (i == activity.settings
                .getInt("custom_icon_number", 0)) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        holder.icon.setBackgroundResource(((Integer) (activity.iconResIds
                .get(i))).intValue());
        // Every row shows the same text: the saved title, or an empty string if none is stored.
        holder.title.setText((activity.settings.getString(
                activity.titleNotifyKey, "")));
        return view;

    }

    IconAdapter(SettingNotify settingnotify, byte byte0) {
        this(settingnotify);
    }
}
