/*
 * A Runnable that tells an ArrayAdapter its data changed, posted to a list view so the call runs
 * on that view's thread.
 */
package com.braverex.cleaner.junk;

import android.widget.ArrayAdapter;

final class AdapterRefreshTask implements Runnable {

	final RunningAppsManager manager;
	final ArrayAdapter adapter;

	AdapterRefreshTask(RunningAppsManager manager, ArrayAdapter adapter) {
		this.manager = manager;
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		this.adapter.notifyDataSetChanged();
	}
}
