package com.braverex.bpb.video;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/** Loads one video's thumbnail (params: cache key, media id, video path) through the cache. */
final class BootTask extends AsyncTask<String, Void, Bitmap> {
	final BkVideoImportActivity activity;
	private final WeakReference<ImageView> imageViewRef;
	String path;

	BootTask(BkVideoImportActivity activity, ImageView imageView) {
		this.activity = activity;
		imageViewRef = new WeakReference<ImageView>(imageView);
	}

	@Override
	protected final Bitmap doInBackground(String... params) {
		path = params[0];
		Bitmap bitmap = activity.loadBitmapFromCache(path);
		if (bitmap == null) {
			bitmap = BkVideoImportActivity.createVideoThumbnail(params[2]);
			if (bitmap != null) {
				activity.imageCache.a(path, bitmap);
			}
		}
		return bitmap;
	}

	@Override
	protected final void onPostExecute(Bitmap bitmap) {
		ImageView imageView = imageViewRef.get();
		if (!isCancelled() && imageView != null && bitmap != null
				&& imageView.getDrawable() instanceof AsyncDrawable
				&& ((AsyncDrawable) imageView.getDrawable()).taskRef.get() == this) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
