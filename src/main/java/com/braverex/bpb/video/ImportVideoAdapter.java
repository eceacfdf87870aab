package com.braverex.bpb.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

/** The device's videos on the import screen, each with its check mark. */
final class ImportVideoAdapter extends BaseAdapter {
	final BkVideoImportActivity activity;
	private final LayoutInflater inflater;

	ImportVideoAdapter(BkVideoImportActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return activity.selectedVideos.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.selectedVideos.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.gallery_video_list_item, parent, false);
		}
		VideoItem item = (VideoItem) activity.selectedVideos.get(position);
		((TextView) convertView.findViewById(ResourceIds.gallery_video_item_name)).setText(item.name);
		((CheckedTextView) convertView.findViewById(ResourceIds.gallery_video_item_checkbox)).setChecked(item.selected);
		activity.thumbnailLoader.load(item, (ImageView) convertView.findViewById(ResourceIds.gallery_video_item_image));
		return convertView;
	}
}
