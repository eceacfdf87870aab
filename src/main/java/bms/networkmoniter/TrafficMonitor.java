package bms.networkmoniter;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.TrafficStats;

/**
 * Reads what each app that may reach the network has sent and received, into TrafficDbHelper.
 */
public final class TrafficMonitor {
    private final Context context;

    public TrafficMonitor(Context context) {
        this.context = context;
    }

    public void collectUsage() {
        PackageManager pm = context.getPackageManager();
        SQLiteDatabase db = TrafficDbHelper.getInstance(context).getWritableDatabase();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.requestedPermissions == null) {
                continue;
            }
            for (String permission : info.requestedPermissions) {
                if ("android.permission.INTERNET".equals(permission)) {
                    int uid = info.applicationInfo.uid;
                    ContentValues values = new ContentValues();
                    values.put("uid", uid);
                    values.put("package_name", info.packageName);
                    values.put("rx", Math.max(0, TrafficStats.getUidRxBytes(uid)));
                    values.put("tx", Math.max(0, TrafficStats.getUidTxBytes(uid)));
                    db.insertWithOnConflict("iptable", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    break;
                }
            }
        }
    }
}
