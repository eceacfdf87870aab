/*
 * Pinch-zoom handler for touch_image_view. It clamps the view's currentScale between minScale and
 * maxScale, scales the shared matrix, and sets the view's mode to 2 when a pinch begins.
 */
package com.braverex.bpb.image;

import android.view.ScaleGestureDetector;

final class ImageScaleListener
        extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final touch_image_view view;

    private ImageScaleListener(touch_image_view paramGestureImageView) {
        this.view = paramGestureImageView;
    }

    ImageScaleListener(touch_image_view paramGestureImageView, byte unused) {
        this(paramGestureImageView);
    }

    public final boolean onScale(
            ScaleGestureDetector paramScaleGestureDetector) {
        float f1 = paramScaleGestureDetector.getScaleFactor();
        float f2 = view.currentScale;
        touch_image_view paramgestureImageView = view;
        paramgestureImageView.currentScale *= f1;
        // When the product leaves the range, currentScale is pinned to the bound and the step is
        // recomputed from the old scale. For example, old 2.8, factor 1.2 and max 3 give a scale
        // of 3 and a step of 3/2.8.
        if (view.currentScale > view.maxScale) {
            view.currentScale = view.maxScale;
            f1 = view.maxScale / f2;
        } else if (view.currentScale < view.minScale) {
            view.currentScale = view.minScale;
            f1 = view.minScale / f2;
        }
        // If the scaled content fits the view on either axis, the pivot is the view center;
        // otherwise it is the gesture focus. fixTranslation then corrects the offset.
        if ((view.contentWidth * view.currentScale <= view.viewWidth)
                || (view.contentHeight * view.currentScale <= view.viewHeight))
            view.matrix
                    .postScale(f1, f1, view.viewWidth / 2,
                            view.viewHeight / 2);
        else
            view.matrix.postScale(f1, f1,
                    paramScaleGestureDetector.getFocusX(),
                    paramScaleGestureDetector.getFocusY());
        view.fixTranslation();
        return true;
    }

    public final boolean onScaleBegin(ScaleGestureDetector paramScaleGestureDetector) {
        // Mode 2 stops the touch listener's drag branch, which runs only in mode 1.
        view.mode = 2;
        return true;
    }
}
