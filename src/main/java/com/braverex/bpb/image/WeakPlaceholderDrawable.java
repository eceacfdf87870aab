/*
 * White placeholder drawable that keeps a weak reference to the ThumbnailLoadTask that fills its
 * image view.
 */
package com.braverex.bpb.image;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

final class WeakPlaceholderDrawable extends ColorDrawable {
    final WeakReference imageRef;

    public WeakPlaceholderDrawable(ThumbnailLoadTask task) {
        super(Color.WHITE);
        this.imageRef = new WeakReference(task);
    }
}
