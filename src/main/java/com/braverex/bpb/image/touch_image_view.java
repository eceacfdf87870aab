package com.braverex.bpb.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that can be dragged and pinch-zoomed (ImageTouchListener, ImageScaleListener).
 */
public class touch_image_view extends ImageView {
	Matrix matrix = new Matrix();
	int mode = 0;
	PointF lastPoint = new PointF();
	PointF startPoint = new PointF();
	float minScale = 1.0F;
	float maxScale = 3.0F;
	float currentScale = 1.0F;
	int viewWidth;
	int viewHeight;
	float contentWidth;
	float contentHeight;
	ScaleGestureDetector scaleDetector;

	public touch_image_view(Context context) {
		super(context);
		init(context);
	}

	public touch_image_view(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setClickable(true);
		scaleDetector = new ScaleGestureDetector(context, new ImageScaleListener(this, (byte) 0));
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new ImageTouchListener(this));
	}

	/** How far a drag may go: none when the content fits the view. */
	static float clampDrag(float delta, float viewSize, float contentSize) {
		return contentSize <= viewSize ? 0.0F : delta;
	}

	/** Keeps the content inside the view after a move or zoom. */
	final void fixTranslation() {
		float[] values = new float[9];
		matrix.getValues(values);
		float dx = fixOffset(values[Matrix.MTRANS_X], viewWidth, contentWidth * currentScale);
		float dy = fixOffset(values[Matrix.MTRANS_Y], viewHeight, contentHeight * currentScale);
		if (dx != 0 || dy != 0) {
			matrix.postTranslate(dx, dy);
		}
	}

	private static float fixOffset(float offset, float viewSize, float contentSize) {
		float min = contentSize <= viewSize ? 0 : viewSize - contentSize;
		float max = contentSize <= viewSize ? viewSize - contentSize : 0;
		if (offset < min) {
			return min - offset;
		}
		return offset > max ? max - offset : 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		Drawable drawable = getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
				(float) viewHeight / drawable.getIntrinsicHeight());
		matrix.setScale(scale, scale);
		contentWidth = scale * drawable.getIntrinsicWidth();
		contentHeight = scale * drawable.getIntrinsicHeight();
		matrix.postTranslate((viewWidth - contentWidth) / 2, (viewHeight - contentHeight) / 2);
		currentScale = 1.0F;
		setImageMatrix(matrix);
	}
}
