/*
 * Text field that draws a horizontal rule under each line of text. It keeps adding evenly spaced
 * rules down to the bottom of the view, then draws the text on top.
 */
package com.braverex.bpb.note;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class BkavLineEditText extends EditText {
	private Rect textBounds = new Rect();
	private Paint linePaint = new Paint();

	public BkavLineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(0x00ffffff);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The colour is set again on every draw to half-opaque blue (alpha 0x80), replacing the
		// fully transparent colour set in the constructor.
		linePaint.setColor(0x800000ff);

		int count = getLineCount();
		int lastBaseline = 0;
		int left = 0;
		int right = 0;
		Rect textBounds = this.textBounds;
		Paint linePaint = this.linePaint;
		int displayHeight = getHeight();
		int lineHeight = getLineHeight();
		// Number of lines that fit in the view's height, plus one. For example, height 500 and
		// line height 48 give 500/48+1 = 11.
		int count2 = displayHeight / lineHeight + 1;

		for (int i = 0; i < count; i++) {
			// getLineBounds fills textBounds and returns the baseline y of line i. The last value
			// it returns is where the filler loop below starts.
			lastBaseline = getLineBounds(i, textBounds);
			left = textBounds.left;
			right = textBounds.right;
			// The horizontal extent comes from the view's own left and right in its parent,
			// replacing the values just read from textBounds.
			left = getLeft();
			right = getRight();
			canvas.drawLine(left, lastBaseline, right, lastBaseline, linePaint);
		}

		// Fill the rest of the visible height with empty ruled lines
		for (int i = count; i < count2; i++) {
			lastBaseline += lineHeight;
			canvas.drawLine(left, lastBaseline, right, lastBaseline, linePaint);
		}

		// The text is drawn after the rules so that it paints over them.
		super.onDraw(canvas);
	}
}
