package com.braverex.bpb.video;

import android.widget.ImageView;

/** Puts a video's thumbnail on its tile. */
final class ThumbnailLoader {
	final BkVideoImportActivity activity;

	ThumbnailLoader(BkVideoImportActivity activity) {
		this.activity = activity;
	}

	final void load(VideoItem item, ImageView imageView) {
		activity.loadThumbnail(item.path, Long.toString(item.id), item.path, imageView);
	}
}
