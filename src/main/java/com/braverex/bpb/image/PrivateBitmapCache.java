package com.braverex.bpb.image;

import android.graphics.Bitmap;

/** The thumbnails of the hidden images, sized in kilobytes. */
final class PrivateBitmapCache extends android.support.v4.f.f {
	final BkavImagePrivateActivity activity;

	PrivateBitmapCache(BkavImagePrivateActivity activity, int maxSize) {
		super(maxSize);
		this.activity = activity;
	}

	@Override
	protected final int b(Object value) {
		Bitmap bitmap = (Bitmap) value;
		return bitmap.getByteCount() / 1024;
	}
}
