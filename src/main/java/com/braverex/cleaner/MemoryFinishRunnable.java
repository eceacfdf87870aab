/*
 * Runs on the UI thread after all kills finish, to recompute the activity's selected total.
 */
package com.braverex.cleaner;

final class MemoryFinishRunnable implements Runnable{
	MemoryFinishRunnable(MemoryCleanCallback callback) {
		this.callback = callback;
	}
	
	final MemoryCleanCallback callback;
	
	@Override
	public final void run() {
		callback.activity.updateSelectedTotal();
	}
}
