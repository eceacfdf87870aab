/*
 * Measures a cached Bitmap's size in kilobytes: getByteCount on API 12 and later, row bytes times
 * height on older releases. The parent is built with maxSize.
 */
package com.braverex.bpb.image;

import android.graphics.Bitmap;
import android.os.Build;

final class BitmapCache extends android.support.v4.f.f {
	final BkavImageImportActivity activity;

	BitmapCache(BkavImageImportActivity importActivity,
			int maxSize) {
		super(maxSize);
		this.activity = importActivity;
	}

	// Entry size in kilobytes.
	@Override
	protected final int b(Object value) {
		Bitmap bitmap = (Bitmap) value;
		if (Integer.valueOf(Build.VERSION.SDK_INT).intValue() >= 12) {
			return bitmap.getByteCount() / 1024;
		}
		return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}
}
