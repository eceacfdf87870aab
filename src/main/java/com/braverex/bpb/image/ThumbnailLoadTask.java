/*
 * Loads one grid thumbnail off the UI thread and sets it on an ImageView only if that view still
 * belongs to this task. The params are a path, a mode string and an id string. The id is both the
 * cache key and the media-store thumbnail id.
 */
package com.braverex.bpb.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.braverex.bpb.resources.Drawable2;

import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask {
    final BkavImageImportActivity activity;
    private final WeakReference imageViewRef;
    String path;

    public ThumbnailLoadTask(BkavImageImportActivity activity, ImageView imageView) {
        this.activity = activity;
        imageViewRef = new WeakReference(imageView);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String[] data = (String[]) params;
        // A non-zero mode is passed to rotateBitmap, and the rotated bitmap is cached and returned
        // instead of the source bitmap.
        int mode = Integer.parseInt(data[1]);
        path = data[0];
        Bitmap bitmap = activity.getBitmapFromCache(data[2]);
        // On a cache miss it tries the media-store thumbnail, then a sampled decode of the path,
        // then the empty_photo resource. Cached bitmaps are returned without rotation.
        if (bitmap == null) {
            bitmap = MediaStore.Images.Thumbnails.getThumbnail(activity.getContentResolver(), Integer.parseInt(data[2]), 1, null);
            if (bitmap == null) {
                bitmap = BkavImageImportActivity.decodeSampledBitmap(data[0]);
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), Drawable2.empty_photo);
                }
            }
            if (mode == 0) {
                BkavImageImportActivity cacheOwner = activity;
                String cacheKey = String.valueOf(data[2]);
                cacheOwner.addBitmapToCache(cacheKey, bitmap);
            } else {
                Bitmap rBitmap = BkavImageImportActivity.rotateBitmap(bitmap, mode);
                BkavImageImportActivity rotatedCacheOwner = activity;
                String rotatedCacheKey = String.valueOf(data[2]);
                rotatedCacheOwner.addBitmapToCache(rotatedCacheKey, rBitmap);
                bitmap = rBitmap;
            }
        }
        return bitmap;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // A cancelled task delivers null instead of its bitmap.
        if (isCancelled()) {
            bitmap = null;
        }
        if (imageViewRef != null) {
            ImageView imageView = (ImageView) imageViewRef.get();
            // The view is compared with getLoadingTask, so a recycled cell now served by a newer
            // task is not overwritten.
            if (this == BkavImageImportActivity.getLoadingTask(imageView)) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
