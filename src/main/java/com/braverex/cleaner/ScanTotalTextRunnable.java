/*
 * Posted to the UI thread, this splits a formatted size such as "12.5 MB" into "12.5" and "MB" for
 * the storage screen's two total labels.
 */
package com.braverex.cleaner;

final class ScanTotalTextRunnable implements Runnable{
	ScanTotalTextRunnable(StorageTrashActivity activity, String total) {
		this.activity = activity;
		this.text = total;
	}
	
	final String text;
	final StorageTrashActivity activity;
	
	@Override
	public final void run() {
		// Number part and two-letter unit of the formatted size
		activity.scanTotalText.setText(text.substring(0, text.length() - 3));
		activity.scanContentText.setText(text.substring(text.length() - 2, text.length()));
	}
}
