/*
 * Kills the selected processes through the shared cleaner task, passing the activity's adapter and
 * list, and stores the returned amount as cleanedTotal.
 */
package com.braverex.cleaner;

import app.main.BMSActivity;

final class MemoryScanRunnable implements Runnable{
	MemoryScanRunnable(MemoryTrashActivity activity) {
		this.activity = activity;
	}
	
	final MemoryTrashActivity activity;
	
	@Override
	public final void run() {
		activity.getApplicationContext();
		activity.cleanedTotal = BMSActivity.cleanerTask.killSelectedProcesses(activity.adapter, activity.listView);
	}
}
