/*
 * Runs on the UI thread to refresh the arising-trash activity's junk labels after a clean reports
 * its size.
 */
package com.braverex.cleaner;

final class ArisingUpdateRunnable implements Runnable{
	ArisingUpdateRunnable(ArisingCleanCallback callback) {
		this.callback = callback;
	}
	
	final ArisingCleanCallback callback;
	
	@Override
	public final void run() {
		callback.activity.refreshJunkLabels();
	}
}
