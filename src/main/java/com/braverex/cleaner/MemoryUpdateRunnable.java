/*
 * Runs on the UI thread during kills, to recompute the activity's selected total after each item.
 */
package com.braverex.cleaner;

final class MemoryUpdateRunnable implements Runnable{
	MemoryUpdateRunnable(MemoryCleanCallback callback) {
		this.callback = callback;
	}
	
	final MemoryCleanCallback callback;
	
	@Override
	public final void run() {
		callback.activity.updateSelectedTotal();
	}
}
