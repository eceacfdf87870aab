/*
 * Tracks running processes as ProcessItem entries and kills the checked ones through
 * ActivityManager, reporting each kill and the final list to processListener and killCallback. The
 * helper methods look up a process's system flag, icon and label through PackageManager. When the
 * name is not found they fall back to false, null or an empty label.
 */
package com.braverex.cleaner.junk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.braverex.cleaner.core.model.ProcessItem;

import java.util.ArrayList;

public final class RunningAppsManager {

	public ArrayList processes;
	public String[] ignoredPackages;
	public ProcessListener processListener;
	public KillResultCallback killCallback;
	public int selectedCount;
	/**
	 * Size freed in the latest kill pass, reset at the start of that pass.
	 */
	public double killedSize;
	/**
	 * Size still held by the listed processes; killSelectedProcesses only subtracts each killed
	 * item's size from it.
	 */
	public double remainingSize;
	PackageManager packageManager;
	public Context context;

	public RunningAppsManager(Context context) {
		this.context = context;
		this.packageManager = this.context.getPackageManager();
		this.processes = new ArrayList();
	}

	/**
	 * Walks the list by index and leaves i unchanged after each removal. For example, with [A
	 * checked, B, C checked] it kills A, then sees B at 0 and C at 1, which leaves [B]. Each kill
	 * sleeps 300 ms on the calling thread, while the adapter refresh is posted to the list view's
	 * thread.
	 */
	public final double killSelectedProcesses(ArrayAdapter adapter, ListView listView) {
		ProcessItem item;
		this.killedSize = 0;
		int i = 0;
		while (i < this.processes.size()) {
			item = (ProcessItem) this.processes.get(i);

			if (item.checked) {
				item = (ProcessItem) this.processes.remove(i);
				this.killCallback.onItemKilling();
				killBackgroundProcess(item.packageName);
				this.remainingSize -= item.size;
				this.killedSize += item.size;
				this.processListener.onProcessKilled(this.remainingSize, item.packageName);

				// adapter refresh
				listView.post(new AdapterRefreshTask(this, adapter));
				try {
					Thread.sleep(300L);
				} catch (InterruptedException localInterruptedException) {
					localInterruptedException.printStackTrace();
				}
				// the next item has moved into index i
				continue;
			}
			i++;
		}
		// Called with whatever is left, and killCallback is notified last.
		this.processListener.onProcessesReady(this.remainingSize, this.processes);
		this.killCallback.onKillFinished();
		return this.killedSize;
	}

	public final void killBackgroundProcess(String processName) {
		ActivityManager manager = (ActivityManager) this.context.getSystemService("activity");

		// killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and takes a
		// package name, here item.packageName.
		manager.killBackgroundProcesses(processName);
	}

	public final boolean isSystemApp(ActivityManager.RunningAppProcessInfo processInfo) {
		boolean flag = false;
		PackageInfo packageInfo;
		try {
			// Only the first package in the process's pkgList is checked.
			packageInfo = this.packageManager.getPackageInfo(processInfo.pkgList[0], 0);

			// Bit 1 is ApplicationInfo.FLAG_SYSTEM; an unknown package leaves the result false.
			if ((packageInfo.applicationInfo.flags & 1) != 0) {
				flag = true;
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return flag;
	}

	public final Drawable getAppIcon(ActivityManager.RunningAppProcessInfo processInfo) {
		Drawable appIcon;
		try {
			// Uses processName as a package name; when no package has that name the method returns
			// null.
			appIcon = this.packageManager.getApplicationIcon(processInfo.processName);
		} catch (PackageManager.NameNotFoundException e) {
			appIcon = null;
			e.printStackTrace();
		}
		return appIcon;
	}

	public final String getAppLabel(ActivityManager.RunningAppProcessInfo processInfo) {
		String label;
		try {
			// Does the same lookup by processName and falls back to an empty string; the cast
			// expects the label to be a String.
			label = (String) this.packageManager
					.getApplicationLabel(this.packageManager.getApplicationInfo(processInfo.processName, 0));
		} catch (PackageManager.NameNotFoundException e) {
			label = "";
			e.printStackTrace();
		}
		return label;
	}
}
