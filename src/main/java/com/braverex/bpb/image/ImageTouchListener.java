/*
 * Touch handler for touch_image_view. Every event goes to the view's scale detector first; then
 * the down, move, up and pointer-up actions drive dragging, clicks and the mode field shared with
 * ImageScaleListener. The matrix is applied and the view redrawn after each event.
 */
package com.braverex.bpb.image;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

final class ImageTouchListener implements View.OnTouchListener {
    final touch_image_view view;

    ImageTouchListener(touch_image_view paramGestureImageView) {
        this.view = paramGestureImageView;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        view.scaleDetector.onTouchEvent(paramMotionEvent);
        PointF localPointF = new PointF(paramMotionEvent.getX(),
                paramMotionEvent.getY());
        int i = paramMotionEvent.getAction();
        switch (i) {
            // Cases are MotionEvent action codes: 0 down, 1 up, 2 move, 6 pointer up.
            case 0:
                view.lastPoint.set(localPointF);
                view.startPoint.set(view.lastPoint);
                view.mode = 1;
                break;
            case 1:
                view.mode = 0;
                // A touch that barely moved counts as a click
                if ((int) Math.abs(localPointF.x - view.startPoint.x) < 3
                        && (int) Math.abs(localPointF.y - view.startPoint.y) < 3)
                    view.performClick();
                break;
            case 6:
                // Lifting a second finger ends drag mode, so the remaining finger does not pan
                // until it touches down again.
                view.mode = 0;
                break;
            case 2:
                if (view.mode == 1) {
                    // Once the scale is past 1, the parent is asked not to intercept, so the drag
                    // pans the image rather than the container.
                    if (view.currentScale > 1.0F)
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    float f1 = localPointF.x - view.lastPoint.x;
                    float f2 = localPointF.y - view.lastPoint.y;
                    // Each delta is limited by clampDrag against the view size and the scaled
                    // content size, and fixTranslation then corrects the result.
                    float f3 = touch_image_view.clampDrag(f1, this.view.viewWidth, view.contentWidth * view.currentScale);
                    float f4 = touch_image_view.clampDrag(f2, this.view.viewHeight, view.contentHeight * view.currentScale);
                    view.matrix.postTranslate(f3, f4);
                    view.fixTranslation();
                    view.lastPoint.set(localPointF.x, localPointF.y);
                }
                break;
        }
        view.setImageMatrix(view.matrix);
        view.invalidate();
        // Returns true for every event so the view keeps receiving the whole gesture.
        return true;
    }
}
