/*
 * Feeds the activity's selectedItems list of AlbumInfo to the grid, one row per album. Each row
 * shows the album's first thumbnail, its display name and its number of files. New rows are
 * inflated and tagged with a ViewHolder, and recycled rows reuse that tag. The holder in use is
 * also stored in the activity's viewHolder field. getItem and getItemId both return the position
 * itself.
 */
package com.braverex.bpb.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

public final class PrivateImageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final BkavImagePrivateActivity activity;
	
	public PrivateImageAdapter(BkavImagePrivateActivity privateActivity,
			Context context) {
		this.activity = privateActivity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// The row count follows selectedItems, so when the tasks clear that list the grid empties
		// until the next load.
		return this.activity.selectedItems.size();
	}

	@Override
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		View view;
		int layoutId = LayoutIds.album_image;
		
		// Inflates and builds a holder only when the grid has no recycled row to offer.
		if (convertView == null) {
			view = this.inflater.inflate(layoutId, parent, false);
			this.activity.viewHolder = new ViewHolder(this.activity);
			this.activity.viewHolder.thumbnail = ((ImageView) view.findViewById(ResourceIds.picture));
			this.activity.viewHolder.nameView = ((TextView) view.findViewById(ResourceIds.name));
			this.activity.viewHolder.dateView = ((TextView) view.findViewById(ResourceIds.count));
			view.setTag(this.activity.viewHolder);
		} else {
			view = convertView;
			this.activity.viewHolder = ((ViewHolder) view.getTag());
		}

		// Rewritten on every bind, so firstImageId ends up holding the first thumbnailFlags entry
		// of the last row bound.
		if (this.activity.selectedItems.size() > 0)
			this.activity.firstImageId = ((Integer) ((AlbumInfo) this.activity.selectedItems
					.get(position)).thumbnailFlags.get(0)).intValue();
		
		com.c.a.af.a(this.activity.context).a("file://" + (String) ((AlbumInfo) activity.selectedItems.get(position)).thumbnailPaths.get(0)).a(this.activity.viewHolder.thumbnail, null);
		
		this.activity.viewHolder.nameView
				.setText(((AlbumInfo) this.activity.selectedItems.get(position)).displayName);
		// Shows the album's file count as text; for example, 5 paths show "5".
		this.activity.viewHolder.dateView
				.setText(Integer
						.toString(((AlbumInfo) this.activity.selectedItems
								.get(position)).filePaths.size()));
		return view;
	}
}
