/*
 * List adapter for FolderPrivateActivity that shows each element of activity.selectedItems as a
 * folder row named by its fileName without .zip. In edit mode the row also has a checkbox bound to
 * the item's checked flag. Rows are recycled through a FileItemHolder kept as the view tag.
 */
package com.braverex.bpb.file;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

/**
 * The Class FolderPrivateAdapter.
 */
public final class FolderPrivateAdapter extends BaseAdapter {
    List items;
    final FolderPrivateActivity activity;

    /**
     * Instantiates a new folder private adapter.
     *
     * @param activity the activity
     * @param items the items
     */
    public FolderPrivateAdapter(FolderPrivateActivity activity,
            List items) {
        super();
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // The count comes from activity.selectedItems, so list changes appear after
        // notifyDataSetChanged.
        return activity.selectedItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.selectedItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView,
        ViewGroup parent) {
        // A new holder is created on each call but is replaced by the tagged one for recycled
        // rows.
        FileItemHolder holder = new FileItemHolder(this);

        if (convertView == null) {

            convertView = View.inflate(activity,
                    LayoutIds.file_listview_item, null);

            holder.icon = (ImageView) convertView
                    .findViewById(
                            ResourceIds.listview_icon);

            holder.infoView = (TextView) convertView
                    .findViewById(
                            ResourceIds.listview_text);
            // nameView is bound to the size text view and hidden below; the name is written to
            // infoView.
            holder.nameView = (TextView) convertView
                    .findViewById(
                            ResourceIds.listview_text_size);
            holder.checkBox = (CheckedTextView) convertView
                    .findViewById(
                            ResourceIds.listview_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (FileItemHolder) convertView.getTag();
        }

        holder.nameView.setVisibility(View.GONE);

        // A null element keeps the recycled row's icon and text.
        if (activity.selectedItems.get(position) != null) {

            holder.icon.setBackgroundResource(
                Drawable2.folder);
            // replace removes every ".zip", e.g. Photos.zip shows Photos and a.zip.zip shows a.
            holder.infoView.setText(((FileItem) activity.selectedItems
                    .get(position)).fileName.replace(".zip", ""));
        }

        // editMode 1 shows the checkbox using FileItem.checked; any other value hides it and
        // clears the check.
        if (activity.editMode == 1) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox
                    .setChecked(((FileItem) activity.selectedItems
                            .get(position)).checked);
        } else {

            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }
}
