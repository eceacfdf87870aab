/*
 * Caches the child views of one call-detail row so a recycled row skips repeated view lookups.
 */
package com.braverex.bpb.call;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

final class CallLogDetailHolder {
	ImageView icon;
	TextView durationText;
	TextView dateText;
	CheckedTextView checkBox;

	private CallLogDetailHolder() {}

	CallLogDetailHolder(byte unused) {
		this();
	}
}
