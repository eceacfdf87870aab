package com.braverex.bpb.image;

import android.view.View;

import java.util.ArrayList;

/** Deletes the images checked in the open album. */
final class DeleteClickListener implements View.OnClickListener {
	final BkavImagePrivateActivity activity;

	DeleteClickListener(BkavImagePrivateActivity activity) {
		this.activity = activity;
	}

	/** The images checked in the album open on the screen. */
	static ArrayList<ImageItem> checkedImages(BkavImagePrivateActivity activity) {
		AlbumInfo album = activity.selectedItems.get(activity.imageCount);
		ArrayList<ImageItem> items = new ArrayList<ImageItem>();
		for (int i = 0; i < album.mediaInfos.size(); i++) {
			if (album.mediaInfos.get(i).selected) {
				items.add(album.imageItems.get(i));
			}
		}
		return items;
	}

	@Override
	public final void onClick(View view) {
		new DeleteTask(activity, activity, checkedImages(activity)).execute();
	}
}
