package com.braverex.bpb.video;

import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

/** Stands in an image view while its thumbnail loads, and remembers which task loads it. */
final class AsyncDrawable extends ColorDrawable {
	final WeakReference<BootTask> taskRef;

	AsyncDrawable(BootTask task) {
		super(0);
		taskRef = new WeakReference<BootTask>(task);
	}
}
