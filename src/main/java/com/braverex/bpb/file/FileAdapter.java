/*
 * Feeds the activity's private-file list to a ListView: each row gets an icon chosen by entry
 * type, the display name, and a checkbox that is visible only in edit mode. Count and items are
 * read from activity.files on every call, so other code refreshes the rows by replacing or
 * changing that list and calling notifyDataSetChanged. Row views are recycled, with their child
 * views cached in a FileViewHolder stored as the view tag.
 */
package com.braverex.bpb.file;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.io.IOException;
import java.util.List;

public final class FileAdapter extends BaseAdapter {
	final BkavPrivateFileActivity activity;

	List items;

	public FileAdapter(final BkavPrivateFileActivity activity,
			final List items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return activity.files.size();
	}

	@Override
	public Object getItem(final int position) {
		return activity.files.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The position doubles as the id, so an id follows a slot in the list, not a particular
		// file.
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		// A fresh holder is built on each call but is replaced by the cached one when a recycled
		// view is passed in.
		FileViewHolder holder = new FileViewHolder(this);
		if (convertView == null) {
			convertView = View.inflate(activity,
					LayoutIds.file_listview_item, null);
			holder.icon = convertView.findViewById(ResourceIds.listview_icon);
			holder.nameText = convertView.findViewById(ResourceIds.listview_text);
			holder.sizeText = convertView.findViewById(
					ResourceIds.listview_text_size);

			holder.checkBox = convertView.findViewById(
					ResourceIds.listview_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (FileViewHolder) convertView.getTag();
		}

		// The size label is hidden on every row.
		holder.sizeText.setVisibility(View.GONE);

		if (activity.files.get(position) != null) {
			// 0 = file, 3 = unknown entry, anything else is shown as a folder
			if (((FileItem2) activity.files.get(position)).type == 0) {
				// For plain files the icon comes from FileTypes by name; if that lookup throws
				// IOException, the generic file icon is used.
				try {
					activity.getApplicationContext();
					holder.icon.setBackgroundResource(FileTypes
							.getFileIcon(((FileItem2) activity.files.get(position)).name));
				} catch (final IOException e) {
					e.printStackTrace();
					holder.icon.setBackgroundResource(Drawable2.file);
				}
			} else  if (((FileItem2) activity.files.get(position)).type == 3){
				holder.icon.setBackgroundResource(Drawable2.unknown);
				
			} else {
				holder.icon.setBackgroundResource(Drawable2.folder);
			}
			holder.nameText.setText(((FileItem2) activity.files
					.get(position)).name);
		}

		// In edit state 1 the checkbox mirrors the item's selected flag; otherwise it is hidden
		// and unchecked so recycled rows show no leftover ticks.
		if (activity.editState == 1) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(((FileItem2) activity.files
					.get(position)).selected);
		} else {
			holder.checkBox.setVisibility(View.GONE);
			holder.checkBox.setChecked(false);
		}

		return convertView;
	}
}
