/*
 * Backs the FolderZipOpen list with its rootItems, one row per item, showing the last path segment
 * of q, a type or folder icon, and a checkbox whose state comes from the parallel checkedStates
 * list. Rows are recycled through a ViewHolder kept in the row view's tag, and each bind attaches
 * a fresh CheckClickListener for that position, so checkedStates must always be as long as
 * rootItems.
 */
package com.braverex.bpb.file;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.io.File;
import java.io.IOException;

public final class FileListAdapter2 extends BaseAdapter {
    final FolderZipOpen zipOpen;

    public FileListAdapter2(final FolderZipOpen zipOpen) {
        this.zipOpen = zipOpen;
    }

    @Override
    public int getCount() {

        return zipOpen.rootItems.size();
    }

    @Override
    public Object getItem(final int position) {

        return zipOpen.rootItems.get(position);
    }

    @Override
    public long getItemId(final int position) {

        // Ids follow positions, so after a row is removed, the rows below it take new ids.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView,
            final ViewGroup parent) {

        // A holder is built on every call, but a recycled row swaps it for the one stored in its
        // tag.
        ViewHolder holder = new ViewHolder(this);

        View rowView = convertView;

        if (convertView == null) {

            rowView = View.inflate(zipOpen, LayoutIds.file_listview_item, null);

            holder.icon = (ImageView) rowView
                    .findViewById(ResourceIds.listview_icon);
            holder.name = (TextView) rowView
                    .findViewById(ResourceIds.listview_text);
            holder.checkBox = (CheckedTextView) rowView
                    .findViewById(ResourceIds.listview_checkbox);

            holder.size = (TextView) rowView
                    .findViewById(ResourceIds.listview_text_size);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // editMode 0 hides the checkbox and 1 shows it; any other value leaves visibility as the
        // recycled row had it.
        if (zipOpen.editMode == 0) {
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setChecked(false);
        } else if (zipOpen.editMode == 1) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox
                    .setChecked(zipOpen.checkedStates.get(position));
        }

        holder.checkBox.setChecked(zipOpen.checkedStates.get(position));

        // A new listener per bind ties the checkbox to the current position, replacing the one a
        // recycled row carried.
        holder.checkBox.setOnClickListener(new CheckClickListener(this,
                position));

        try {
            // Only the last path segment is shown: q "docs/a.txt" displays "a.txt".
            File file = new File(zipOpen.rootItems.get(position).q);
            holder.name.setText(file.getName());

            // When s is false the icon comes from FileTypes.getFileIcon on q, otherwise from the
            // folder drawable; an IOException from getFileIcon keeps the recycled row's old icon,
            // though the name is already updated.
            if (!zipOpen.rootItems.get(position).s) {

                int drawable = FileTypes.getFileIcon(zipOpen.rootItems
                        .get(position).q);
                holder.icon.setBackgroundResource(drawable);
            } else {
                holder.icon.setBackgroundResource(Drawable2.folder);
            }
        } catch (IOException e) {

            e.printStackTrace();
        }

        return rowView;

    }
}
