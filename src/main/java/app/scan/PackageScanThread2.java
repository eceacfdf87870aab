/*
 * Thread that scans one installed package and keeps the ScanResult for whoever joins it.
 */
package app.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

final class PackageScanThread2 extends Thread {
    PackageInfo packageInfo;
    PackageInfo otherPackageInfo;
    ScanResult result;
    Context context;

    public PackageScanThread2(Context context, PackageInfo packageInfo, PackageInfo otherPackageInfo) {
        this.context = context;
        this.packageInfo = packageInfo;
        this.otherPackageInfo = otherPackageInfo;
        // The result starts at threat level -1 for the package, and a reader sees that until run
        // completes. The result listener handles -1 by simply finishing the activity.
        this.result = new ScanResult(-1, packageInfo.packageName);
    }

    @Override
    public final void run() {
        if (ScanUtils.apkFiles != null) {
            // Clears the shared apk file list before scanning, if that list exists.
            ScanUtils.apkFiles.clear();
        }

        PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sdcardScanCheckBox", true);
        result = PackageScanner.scanPackage(context.getApplicationContext(), packageInfo, otherPackageInfo);
    }
}
