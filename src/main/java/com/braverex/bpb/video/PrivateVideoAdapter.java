package com.braverex.bpb.video;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.bpb.database.VideoDatabase;
import com.braverex.bpb.database.VideoInfo;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.util.ArrayList;

/** The hidden videos, with their thumbnails; check marks in the edit mode. */
final class PrivateVideoAdapter extends BaseAdapter {
	final BkVideoPrivateActivity activity;
	private final ArrayList videos;

	PrivateVideoAdapter(BkVideoPrivateActivity activity, ArrayList videos) {
		this.activity = activity;
		this.videos = videos;
	}

	@Override
	public final int getCount() {
		return videos.size();
	}

	@Override
	public final Object getItem(int position) {
		return videos.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, LayoutIds.gallery_video_list_item, null);
		}
		VideoItem item = (VideoItem) videos.get(position);
		VideoInfo info = VideoDatabase.findVideo(item.name);
		((TextView) convertView.findViewById(ResourceIds.gallery_video_item_name))
				.setText(info != null ? info.oldName : item.name);
		ImageView imageView = (ImageView) convertView.findViewById(ResourceIds.gallery_video_item_image);
		imageView.setImageBitmap(info != null ? BitmapFactory.decodeFile(info.thumbPath) : null);
		CheckedTextView checkBox = (CheckedTextView) convertView.findViewById(ResourceIds.gallery_video_item_checkbox);
		if (activity.mode != 1) {
			item.selected = false;
		}
		checkBox.setChecked(item.selected);
		checkBox.setVisibility(activity.mode == 1 ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
