package com.braverex.bpb.applock;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.braverex.bpb.database.LockAppDatabase;
import com.braverex.bpb.main.PrefsStore;

import java.util.List;

/**
 * The service's poll from Android 5 on: finds the app in front through the usage stats and locks it
 * when it is a locked app that was not let through yet.
 */
final class CancelClickListener2 implements Runnable {
	final ProtectService service;
	final PrefsStore prefs;

	CancelClickListener2(ProtectService service, PrefsStore prefs) {
		this.service = service;
		this.prefs = prefs;
	}

	@Override
	public final void run() {
		UsageStatsManager usm = (UsageStatsManager) service.getSystemService(Context.USAGE_STATS_SERVICE);
		long time = System.currentTimeMillis();
		List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 10000, time);
		if (stats == null || stats.isEmpty()) {
			return;
		}
		UsageStats top = stats.get(0);
		for (UsageStats usage : stats) {
			if (usage.getLastTimeUsed() > top.getLastTimeUsed()) {
				top = usage;
			}
		}
		String topPackage = top.getPackageName();
		if (topPackage.equals(service.getPackageName()) || topPackage.equals(ProtectService.lockedPackage)) {
			return;
		}
		if (ProtectService.locked && LockAppDatabase.findLockApp(service, topPackage) != null) {
			AppLockUtils.lockApp(service, topPackage, "", LockAppDatabase.getLockLevel(topPackage) == 1);
		}
		ProtectService.lockedPackage = topPackage;
		prefs.putString2("package_name", topPackage);
	}
}
