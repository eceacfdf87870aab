/*
 * List adapter for the FolderOpen screen, with one row per element of folderOpen.uniqueItems. Each
 * row shows the entry's last name segment and an icon. In edit mode it also shows a checkbox tied
 * by index to folderOpen.checkedStates. Rows are recycled through a FolderOpenViewHolder stored as
 * the view tag, and each bind attaches a CheckBoxClickListener2 for the row's position.
 */
package com.braverex.bpb.file;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

/**
 * The Class FolderOpenAdapter.
 */
public final class FolderOpenAdapter extends BaseAdapter {

    /** The folder open. */
    final FolderOpen folderOpen;

    /**
     * Instantiates a new folder open adapter.
     *
     * @param folderOpen the folder open
     */
    public FolderOpenAdapter(FolderOpen folderOpen) {

        super();

        this.folderOpen = folderOpen;
    }

    @Override
    public final int getCount() {
        return folderOpen.uniqueItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return folderOpen.uniqueItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position is used as the id, so ids shift when entries are removed.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView,
        ViewGroup parent) {
        // A new holder is created on every call but is replaced by the tagged one when the row is
        // recycled.
        FolderOpenViewHolder holder = new FolderOpenViewHolder(this);

        if (convertView == null) {

            convertView = View.inflate(folderOpen,
                    LayoutIds.file_listview_item, null);

            holder.icon = (ImageView) convertView
                    .findViewById(
                            ResourceIds.listview_icon);
            holder.name = (TextView) convertView
                    .findViewById(
                            ResourceIds.listview_text);
            holder.checkbox = (CheckedTextView) convertView
                    .findViewById(
                            ResourceIds.listview_checkbox);
            holder.size = (TextView) convertView
                    .findViewById(
                            ResourceIds.listview_text_size);

            convertView.setTag(holder);

        } else {

            holder = (FolderOpenViewHolder) convertView.getTag();
        }

        // editMode 0 hides the checkbox and 1 shows it; any other value keeps the recycled row's
        // visibility.
        if (folderOpen.editMode == 0) {
            holder.checkbox.setVisibility(View.GONE);
            holder.checkbox.setChecked(false);
        } else if (folderOpen.editMode == 1) {

            holder.checkbox.setVisibility(View.VISIBLE);
            holder.checkbox.setChecked(
                    (Boolean) folderOpen.checkedStates.get(position));
        }

        // This runs in every mode, so the checkbox always follows checkedStates and overrides the
        // false set for mode 0.
        holder.checkbox.setChecked((Boolean) folderOpen.checkedStates.get(position));

        // A new listener on each bind carries the current position, so a recycled row toggles the
        // right index.
        holder.checkbox.setOnClickListener(new CheckBoxClickListener2(this, position));

        try {
            // Only the last segment of q is shown, e.g. docs/report.pdf shows report.pdf and docs/
            // shows docs.
            File file = new File(((a.a.a.e.f) folderOpen.uniqueItems.get(position)).q);
            holder.name.setText(file.getName());

            // Entries with s false get an icon from FileTypes.getFileIcon chosen by name; the rest
            // get the folder icon.
            if (!((a.a.a.e.f) folderOpen.uniqueItems.get(position)).s) {
                int iconResId = FileTypes
                        .getFileIcon(((a.a.a.e.f) folderOpen.uniqueItems.get(position)).q);

                holder.icon.setBackgroundResource(iconResId);

            } else {

                holder.icon.setBackgroundResource(
                        Drawable2.folder);
            }

        } catch (IOException e1) {
            // If getFileIcon throws, the row keeps the icon it had before, which may come from a
            // recycled row.
            e1.printStackTrace();
        }

        return convertView;
    }
}
