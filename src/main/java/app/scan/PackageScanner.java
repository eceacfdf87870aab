package app.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;

/**
 * Scans one installed package: the user's ignore list, threats found before, the signer's white and
 * black lists, the virus samples of its APK, and the ad SDKs it carries.
 */
public final class PackageScanner {

    private PackageScanner() {
    }

    /** Installed and last updated before the time: an earlier scan found it clean. */
    public static boolean isInstalledBefore(PackageInfo info, long time) {
        return info.firstInstallTime <= time && info.lastUpdateTime <= time;
    }

    public static ScanResult scanPackage(Context context, PackageInfo withPermissions, PackageInfo withSignatures) {
        return scanPackage(context, withPermissions, withSignatures, null);
    }

    public static ScanResult scanPackage(Context context, PackageInfo withPermissions, PackageInfo withSignatures,
            ArrayList<ScanRecord> known) {
        String packageName = withPermissions.packageName;
        ApplicationInfo app = withPermissions.applicationInfo;
        if (packageName.equals(context.getPackageName()) || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            return new ScanResult(0, packageName);
        }
        IgnoreAppsDatabase.getInstance(context);
        if (IgnoreAppsDatabase.containsEntry(packageName, app.sourceDir, 2)) {
            return new ScanResult(0, packageName);
        }
        if (known != null) {
            for (ScanRecord record : known) {
                if (packageName.equals(record.packageName)) {
                    return new ScanResult(record.threatLevel, packageName);
                }
            }
        }
        String[] signatures = new String[0];
        if (withSignatures != null && withSignatures.signatures != null) {
            signatures = new String[withSignatures.signatures.length];
            for (int i = 0; i < signatures.length; i++) {
                signatures[i] = ScanHelper.sha1Hex(new String(withSignatures.signatures[i].toChars()));
            }
        }
        int trust = ScanHelper.classifyPackagePermissions(context, packageName, signatures,
                ScanHelper.readFileDigest(app.sourceDir));
        if (trust == 1) {
            return new ScanResult(0, packageName);
        }
        if (trust == 2) {
            return new ScanResult(10, packageName);
        }
        ScanResult fileResult = ScanUtils.scanFile(context, app.sourceDir);
        if (fileResult.threatLevel > 0) {
            return new ScanResult(fileResult.threatLevel, packageName);
        }
        AdwareReport adware = AdwareScanner.findAdware(withPermissions, context);
        if (adware != null) {
            for (int flag : adware.flags) {
                if (flag == 1) {
                    return new ScanResult(14, packageName);
                }
            }
        }
        return new ScanResult(0, packageName);
    }
}
