/*
 * Adapts the import activity's list of FileItem3 rows to a list view, each row showing an icon,
 * name, size text and a checkbox. getView inflates a row once, keeps its views in a ViewHolder2
 * set as the row's tag, picks the icon by the item's type and shows the checkbox only for type 0
 * items.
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

import java.io.IOException;
import java.util.List;

public final class FileListAdapter3 extends BaseAdapter {
    final BkavPrivateImportFileActivity activity;
	List items;

	public FileListAdapter3(BkavPrivateImportFileActivity activity,
			List property) {
		super();
        this.activity = activity;
		items = property;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public final long getItemId(int index) {
		// The id is the position itself, so an item's id changes if the list is reordered.
		return index;
	}

	@Override
	public final View getView(int index, View viewIn, ViewGroup viewGroup) {
		View convertView;
        // A fresh holder is built on each call but is replaced by the tagged one when a recycled
        // row is supplied.
        ViewHolder2 viewHolder = new ViewHolder2(this);
		if (viewIn == null) {
			convertView = View.inflate(activity,
                    LayoutIds.file_listview_item, null);
			viewHolder.icon = (ImageView) convertView.findViewById(ResourceIds.listview_icon);
			viewHolder.text = (TextView) convertView.findViewById(ResourceIds.listview_text);
			viewHolder.checkBox = (CheckedTextView) convertView
                    .findViewById(ResourceIds.listview_checkbox);
			viewHolder.sizeText = (TextView) convertView
                    .findViewById(ResourceIds.listview_text_size);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder2) viewIn.getTag();
			convertView = viewIn;
		}

		if (items.get(index) != null) {
			// Type 0 rows get an icon chosen by FileTypes from the path plus their size text; an
			// IOException there falls back to the generic file icon.
			if (((FileItem3) items.get(index)).type == 0) {
				try {
					activity.getApplicationContext();
					viewHolder.icon
							.setBackgroundResource(FileTypes.getFileIcon(((FileItem3) items
									.get(index)).path));
				} catch (IOException e) {
					e.printStackTrace();
					viewHolder.icon.setBackgroundResource(Drawable2.file);
				}
				viewHolder.sizeText.setText(((FileItem3) items.get(index)).sizeText);
			} else if (((FileItem3) items.get(index)).type == 3) {
                viewHolder.icon.setBackgroundResource(Drawable2.unknown);
            } else {
				viewHolder.icon.setBackgroundResource(Drawable2.folder);
				viewHolder.sizeText.setText("");
			}
			viewHolder.text.setText(((FileItem3) items.get(index)).name);
		}

		// Only type 0 rows show a checkbox tied to selected; other rows hide it and reset it to
		// unchecked so a reused row shows no stale tick.
		if (((FileItem3) items.get(index)).type == 0) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			viewHolder.checkBox.setChecked(((FileItem3) items.get(index)).selected);
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.checkBox.setChecked(false);
		}

		return convertView;
	}
}
