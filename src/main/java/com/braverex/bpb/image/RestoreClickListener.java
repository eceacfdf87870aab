package com.braverex.bpb.image;

import android.view.View;

import java.util.ArrayList;

/** Restores the images checked in the open album. */
final class RestoreClickListener implements View.OnClickListener {
	final BkavImagePrivateActivity activity;

	RestoreClickListener(BkavImagePrivateActivity activity) {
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
		new RestoreTask(activity, activity, items).execute();
	}
}
