package com.braverex.bpb.video;

import android.graphics.Bitmap;

/** The video thumbnails, sized in kilobytes. */
final class ImageCache extends android.support.v4.f.f {
	final BkVideoImportActivity activity;

	ImageCache(BkVideoImportActivity activity, int maxSize) {
		super(maxSize);
		this.activity = activity;
	}

	@Override
	protected final int b(Object value) {
		return ((Bitmap) value).getByteCount() / 1024;
	}
}
