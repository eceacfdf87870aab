/*
 * Feeds a list of FileListItem rows to a list view. It inflates the row layout only for new views
 * and reuses recycled rows through a FileListViewHolder stored in the view's tag. Each row's icon,
 * size text and checkbox are chosen from the item's type code. Each checkbox gets a
 * CheckBoxClickListener bound to its position, which toggles state held in the owning
 * FolderImportActivity.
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

public final class FileListAdapter extends BaseAdapter {
	final FolderImportActivity activity;
	List items;

	public FileListAdapter(final FolderImportActivity activity, final List items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(final int index) {
		return this.items.get(index);
	}

	public final long getItemId(final int index) {
		// Row ids are just positions, so they shift whenever the list changes.
		return index;
	}

	@SuppressWarnings("boxing")
	public final View getView(final int position, View view,
			final ViewGroup viewGroup) {
		// The fresh holder is kept only for a newly inflated row; a recycled row swaps in the
		// holder stored in its tag.
		FileListViewHolder holder = new FileListViewHolder(this);

		if (view == null) {
			view = View.inflate(activity, LayoutIds.file_listview_item, null);
			holder.icon = (ImageView) view.findViewById(ResourceIds.listview_icon);
			holder.nameText = (TextView) view
					.findViewById(ResourceIds.listview_text);
			holder.checkBox = (CheckedTextView) view
					.findViewById(ResourceIds.listview_checkbox);
			holder.sizeText = (TextView) view
					.findViewById(ResourceIds.listview_text_size);

			view.setTag(holder);
		} else {
			holder = (FileListViewHolder) view.getTag();
		}

		if (this.items.get(position) != null) {
			// Type 0 rows get an icon chosen by file extension plus the size label; if the lookup
			// throws IOException the generic file icon is used instead.
			if (((FileListItem) this.items.get(position)).type == 0) {
				try {
					if (false) {
						throw (IOException) null;
					}
					activity.getApplicationContext();
					holder.icon.setBackgroundResource(FileTypes
							.getFileIcon(((FileListItem) this.items.get(position)).path));
				}

				catch (final IOException e) {
					e.printStackTrace();
					holder.icon.setBackgroundResource(Drawable2.file);
				}

				holder.sizeText
						.setText(((FileListItem) this.items.get(position)).sizeLabel);
				holder.checkBox.setVisibility(View.GONE);
			} else if (((FileListItem) this.items.get(position)).type == 3) {
				holder.icon.setBackgroundResource(Drawable2.unknown);
				holder.checkBox.setVisibility(View.GONE);
			} else {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.icon.setBackgroundResource(Drawable2.folder);
				holder.sizeText.setText("");
			}

			holder.nameText.setText(((FileListItem) this.items.get(position)).name);
		}
		// Runs after the type-specific block and overrides its checkbox visibility: only type 1
		// rows show a checkbox, and every other row is also unchecked so a recycled view carries
		// no stale tick.
		if (((FileListItem) this.items.get(position)).type == 1) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked((boolean) ((FileListItem) this.items
					.get(position)).checked);
		} else {
			holder.checkBox.setVisibility(View.GONE);
			holder.checkBox.setChecked(false);
		}

		// Rebound on every call because a recycled view may have shown another position before.
		holder.checkBox.setOnClickListener(new CheckBoxClickListener(this,
				position));

		return view;
	}
}
