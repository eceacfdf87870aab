package com.braverex.bpb.image;

import android.view.View;

import java.util.ArrayList;

/** Deletes the images checked in the open album. */
final class DeleteClickListener implements View.OnClickListener {
	final BkavImagePrivateActivity activity;

	DeleteClickListener(BkavImagePrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AlbumInfo album = activity.selectedItems.get(activity.imageCount);
		ArrayList<ImageItem> items = new ArrayList<ImageItem>();
		for (int i = 0; i < album.mediaInfos.size(); i++) {
			if (album.mediaInfos.get(i).selected) {
				items.add(album.imageItems.get(i));
			}
		}
		new DeleteTask(activity, activity, items).execute();
	}
}
