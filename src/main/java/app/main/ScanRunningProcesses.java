/*
 * Builds the list of running processes that may be cleaned, using the shared RunningAppsManager
 * held by BMSActivity. After refreshing the process list, it resets the manager's listener,
 * selected count and remaining size, then walks every running app process that ActivityManager
 * reports. Each process passes three filters: the manager's ignoredPackages, a match of its
 * packages against AppLists.signatureHashes, and a set of skip rules on name, size, icon and
 * system status. Every survivor adds its PSS total to remainingSize, increments selectedCount, is
 * appended as a checked ProcessItem and reported through onSizeCounted; onSelectionChanged reports
 * the final totals once.
 */
package app.main;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import com.braverex.cleaner.junk.RunningAppsManager;
import com.braverex.cleaner.core.model.ProcessItem;
import com.braverex.cleaner.core.util.SizeFormatter;
import com.braverex.cleaner.whitelist.AppLists;

import java.util.Iterator;
import java.util.List;

final class ScanRunningProcesses implements Runnable {
	final BMSActivity activity;
	
	ScanRunningProcesses(BMSActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void run() {

        BMSActivity.refreshProcessList();

        RunningAppsManager cleanerTask = BMSActivity.cleanerTask;
        // Zeroing both totals before the walk makes each onSizeCounted call report a running sum
        // that starts from this run.
        cleanerTask.processListener.onReset();
        cleanerTask.selectedCount = 0;
        cleanerTask.remainingSize = 0.0;

        ActivityManager activityManager = (ActivityManager) cleanerTask.context.getSystemService(Context.ACTIVITY_SERVICE);
        List list = activityManager.getRunningAppProcesses();
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            android.app.ActivityManager.RunningAppProcessInfo processInfo = (android.app.ActivityManager.RunningAppProcessInfo) iterator.next();

            // Entries without a process name are skipped and never counted.
            if (processInfo.processName != null) {
                String packageName = processInfo.processName;
                String appLabel;

                long appSize;

                boolean isIgnoreServices = false;
             
                // Exact string match against each ignored name; a null or empty array ignores
                // nothing.
                String[] ignoredProcesses = cleanerTask.ignoredPackages;
                if (ignoredProcesses != null) {
                    int size = ignoredProcesses.length;
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            if (packageName.equals(ignoredProcesses[i])) {
                                isIgnoreServices = true;
                                break;
                            }
                        }
                    }
                }

                if (isIgnoreServices) {
                    continue;
                }

                boolean isWhitelisted = false;
                // Whitelisted if any package SizeFormatter maps this process to equals an entry of
                // AppLists.signatureHashes; the break only leaves the inner loop, but the flag
                // stays set.
                String[] packageNames = SizeFormatter.getPackageNames(cleanerTask.context, packageName);
                if (packageNames != null && packageNames.length > 0) {
                    for (String pkgName : packageNames) {
                        for (String whitelistedApp : AppLists.signatureHashes) {
                            if (pkgName.equals(whitelistedApp)) {
                                isWhitelisted = true;
                                break;
                            }
                        }
                    }
                }
                if (isWhitelisted) {
                    continue;
                }

                appLabel = cleanerTask.getAppLabel(processInfo);

                ActivityManager activityManager1 = (ActivityManager) cleanerTask.context.getSystemService(Context.ACTIVITY_SERVICE);
                // Queries memory for this one pid, so the result array has a single entry at index
                // 0.
                android.os.Debug.MemoryInfo[] memoryInfos = activityManager1.getProcessMemoryInfo(new int[]{processInfo.pid});
                android.os.Debug.MemoryInfo memoryInfo = memoryInfos[0];
                // Native, Dalvik and other PSS are summed; Debug.MemoryInfo reports these in
                // kilobytes.
                int totalPss = memoryInfo.nativePss;
                totalPss += memoryInfo.dalvikPss;
                totalPss += memoryInfo.otherPss;
                // For a whole-number total this returns it unchanged, e.g. 2048 gives
                // round(204800.0) / 100 = 2048.
                appSize = Math.round(100D * totalPss) / ((long) 100);

                double double_appSize = (double) appSize;
                boolean SystemApp= cleanerTask.isSystemApp(processInfo);

                Drawable appIcon = cleanerTask.getAppIcon(processInfo);
                boolean isSystem = processInfo.processName.equals("system");
                // Since appSize is a whole number, a value below 0.01 means a PSS total of 0 or
                // less.
                boolean isTiny = double_appSize < 0.01D;
                boolean isCleanerItself = processInfo.processName.equals(cleanerTask.context.getPackageName());
                boolean isMainApp = processInfo.processName.equals("bms.main");
                boolean hasIcon = appIcon != null;
                boolean hasName = !processInfo.processName.equals("");
                // An empty label would make every name end with it, so such a process is skipped
                // as well.
                boolean endsWithAppLabel = processInfo.processName.endsWith(appLabel);
                boolean cleanerSystemApp = SystemApp;
                // Any single true condition drops the process: the name "system", a zero size,
                // this app's own package, "bms.main", no icon, an empty name, a name ending in its
                // label, or a system app.
                boolean skip = isSystem || isTiny || isCleanerItself || isMainApp || !hasIcon || !hasName || endsWithAppLabel || cleanerSystemApp;

                if (skip) {
                    continue;
                }

                // Only processes that pass every filter add to the totals shown to the user.
                cleanerTask.remainingSize += double_appSize;
                cleanerTask.selectedCount++;

                String memoryText = "RAM: " + SizeFormatter.formatSize(double_appSize);
                ProcessItem processItemData = ProcessItem.obtain();
                processItemData.name = appLabel;
                processItemData.packageName = processInfo.processName;
                // The version field carries the memory text, "RAM: " followed by SizeFormatter's
                // rendering of the size.
                processItemData.version = memoryText;
                processItemData.size = double_appSize;
                processItemData.icon = appIcon;
                // New items start selected.
                processItemData.checked = true;
                cleanerTask.processes.add(processItemData);

                // Reported per item, so the listener sees the count and size grow as the walk goes
                // on.
                cleanerTask.processListener.onSizeCounted(cleanerTask.selectedCount, cleanerTask.remainingSize);
            }
        }

        // Sent once after the walk, with both values zero when no process survived.
        cleanerTask.processListener.onSelectionChanged(cleanerTask.selectedCount, cleanerTask.remainingSize);
    }
}
