package com.braverex.bpb.applock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.view.SectionHeader;

import java.util.ArrayList;

/** The apps that can be locked, each with its check mark. */
final class AppItemAdapter extends ArrayAdapter {
    final SelectAppActivity activity;
    final ArrayList items;
    private final int layout;

    AppItemAdapter(SelectAppActivity activity, Context context, int layout, ArrayList items) {
        super(context, layout, items);
        this.activity = activity;
        this.layout = layout;
        this.items = items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SelectAppItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, layout, null);
            holder = new SelectAppItemHolder((byte) 0);
            holder.titleView = (TextView) convertView.findViewById(ResourceIds.lock_app_name);
            holder.iconView = (ImageView) convertView.findViewById(ResourceIds.icon);
            holder.checkBox = (CheckedTextView) convertView.findViewById(ResourceIds.lock_app_item_checkbox);
            holder.subtitleView = (TextView) convertView.findViewById(ResourceIds.divider);
            convertView.setTag(holder);
        } else {
            holder = (SelectAppItemHolder) convertView.getTag();
        }
        AppItem app = (AppItem) ((SectionHeader) items.get(position)).data;
        holder.titleView.setText(app.label);
        holder.iconView.setImageDrawable(app.icon);
        holder.checkBox.setChecked(app.checked);
        holder.checkBox.setVisibility(View.VISIBLE);
        return convertView;
    }
}
