package app.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Learns the signers of the apps installed from the Play store: they go to the white list.
 */
final class WhitelistUpdater implements Runnable {
    final Context context;

    WhitelistUpdater(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        PackageManager pm = context.getPackageManager();
        WhiteBlackListDatabase.getInstance(context);
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_SIGNATURES)) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.signatures == null
                    || !"com.android.vending".equals(pm.getInstallerPackageName(info.packageName))) {
                continue;
            }
            ArrayList<String> signatures = new ArrayList<>();
            for (android.content.pm.Signature signature : info.signatures) {
                signatures.add(ScanHelper.sha1Hex(new String(signature.toChars())));
            }
            if (WhiteBlackListDatabase.queryPackageFlag(info.packageName, signatures.toArray(new String[0])) < 0) {
                WhiteBlackListDatabase.insertEntries(new ResultHolder(info.packageName, signatures, 0));
            }
        }
    }
}
