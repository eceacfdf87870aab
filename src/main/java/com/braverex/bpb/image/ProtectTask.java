package com.braverex.bpb.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.braverex.bpb.main.ConversationItem;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

/** The images of the open album on the import screen, each with its check mark. */
final class ProtectTask extends BaseAdapter {
	final BkavImageImportActivity activity;
	private LayoutInflater inflater;

	ProtectTask(BkavImageImportActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	private AlbumInfo album() {
		return (AlbumInfo) activity.selectedImages.get(activity.columnCount);
	}

	@Override
	public final int getCount() {
		return activity.selectedImages.isEmpty() ? 0 : album().filePaths.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemOverlayViews holder;
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.gallery_image_item, parent, false);
			holder = new ItemOverlayViews((byte) 0);
			holder.imageView = (ImageView) convertView.findViewById(ResourceIds.gallery_image);
			holder.maskView = (ImageView) convertView.findViewById(ResourceIds.gallery_image_mask);
			holder.checkBox = (CheckedTextView) convertView.findViewById(ResourceIds.gallery_image_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (ItemOverlayViews) convertView.getTag();
		}
		activity.pagerAdapter = holder;
		AlbumInfo album = album();
		ConversationItem item = album.mediaInfos.get(position);
		activity.loadBitmap(album.filePaths.get(position), Integer.toString(item.count),
				Integer.toString(item.threadId), holder.imageView);
		holder.checkBox.setChecked(item.selected);
		holder.maskView.setVisibility(item.selected ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
