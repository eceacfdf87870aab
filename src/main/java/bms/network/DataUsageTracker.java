/*
 * Singleton SQLite helper that keeps one row per app, holding its uid, traffic byte counters,
 * package name and a usage level. getInstance must run first: it creates the helper that
 * openDatabase opens lazily into the shared static database. When the table is empty, it seeds a
 * row for each installed package that is not trusted and requests INTERNET. The other static
 * methods query or change rows by package name and turn most exceptions into default results.
 * checkUsageLevels ranks rows by mobile total, returns one that passed a threshold above its
 * stored level, then raises the stored levels.
 */
package bms.network;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.TrafficStats;

import app.main.BmsUtils;

import java.util.ArrayList;

public final class DataUsageTracker extends SQLiteOpenHelper {
    private static DataUsageTracker instance;
    /**
     * Shared by all static methods; openDatabase reopens it when it is null or closed.
     */
    private static SQLiteDatabase database;
    private static final String TABLE_NAME = "networkusage";
    private static final String DATABASE_NAME = "network_usage_update.db";
    private static final int DATABASE_VERSION = 1;
    public static final String COL_ID = "_id";
    public static final String COL_UID = "uid";
    public static final String COL_PREV_TX = "prevTx";
    public static final String COL_PREV_RX = "prevRx";
    public static final String COL_NOW_3G_TX = "now3GTx";
    public static final String COL_NOW_3G_RX = "now3GRx";
    public static final String COL_NOW_WIFI_TX = "nowWifiTx";
    public static final String COL_NOW_WIFI_RX = "nowWifiRx";
    public static final String COL_PACKAGE_NAME = "packagename";
    public static final String COL_LEVEL = "level";
    public static final String[] COLUMNS;
    public static final String[] COLUMNS_WITH_TOTAL;

    static {
        String[] columns = new String[]{COL_ID, COL_UID, COL_PREV_TX, COL_PREV_RX, COL_NOW_3G_TX, COL_NOW_3G_RX, COL_NOW_WIFI_TX, COL_NOW_WIFI_RX, COL_PACKAGE_NAME, COL_LEVEL};
        // The extra computed column total = now3GTx + now3GRx drives ordering and the level
        // checks, so Wi-Fi counters never count toward it; fromCursor reads only indexes 1 to 9,
        // so total at index 10 is never copied into a record.
        String[] columnsWithTotal = new String[]{COL_ID, COL_UID, COL_PREV_TX, COL_PREV_RX, COL_NOW_3G_TX, COL_NOW_3G_RX, COL_NOW_WIFI_TX, COL_NOW_WIFI_RX, COL_PACKAGE_NAME, COL_LEVEL, COL_NOW_3G_TX + " + " + COL_NOW_3G_RX + " AS total"};

        COLUMNS = columns;
        COLUMNS_WITH_TOTAL = columnsWithTotal;
    }

    private DataUsageTracker(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Counts rows with any mobile traffic in either direction; returns 0 if the query fails.
     */
    public static int countActiveApps() {
        openDatabase();
        int result = 0;
        try {
            Cursor c = database.rawQuery("select count(*) from " + TABLE_NAME + " where " + COL_NOW_3G_TX + " > 0 or " + COL_NOW_3G_RX + " > 0" , null);
            c.moveToFirst();
            result = c.getInt(0);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Returns the number of rows deleted; String.valueOf turns a null name into the literal text
     * "null".
     */
    public static int deleteByPackage(String packageName) {
        openDatabase();
        return database.delete("networkusage", COL_PACKAGE_NAME + "=?", new String[]{String.valueOf(packageName)});
    }

    /**
     * The seeding below runs on every call while the table is empty, not only when the helper is
     * first created.
     */
    public static synchronized DataUsageTracker getInstance(Context context) {
        if (instance == null) {
            instance = new DataUsageTracker(context);
        }
        if (countAllRows() == 0) {
            PackageManager packageManager = context.getPackageManager();
            // Flag 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions.
            for (PackageInfo packageInfo : packageManager.getInstalledPackages(4096)) {
                if (!BmsUtils.isPackageTrusted(context, packageInfo.packageName)) {
                    String[] permissions = packageInfo.requestedPermissions;
                    if (permissions != null) {
                        for (int i = 0; i < permissions.length; i++) {
                            if (permissions[i].equals("android.permission.INTERNET")) {
                                try {
                                    ApplicationInfo item = packageManager.getApplicationInfo(packageInfo.packageName, 0);
                                    // TrafficStats returns -1 (UNSUPPORTED) where per-uid counts
                                    // are not available, and that value is stored as it is; the
                                    // current counters and the level start at 0.
                                    insert(new AppTrafficRecord(item.uid, TrafficStats.getUidTxBytes(item.uid), TrafficStats.getUidRxBytes(item.uid), 0L, 0L, 0L, 0L, packageInfo.packageName, 0));
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Maps by column position, so the cursor must follow the COLUMNS or COLUMNS_WITH_TOTAL order;
     * index 0 (_id) is skipped.
     */
    private static AppTrafficRecord fromCursor(Cursor cursor) {
        return new AppTrafficRecord(cursor.getInt(1), cursor.getLong(2), cursor.getLong(3), cursor.getLong(4), cursor.getLong(5), cursor.getLong(6), cursor.getLong(7), cursor.getString(8), cursor.getInt(9));
    }

    /**
     * Returns false instead of throwing when the insert fails, including when no database could be
     * opened.
     */
    public static boolean insert(AppTrafficRecord record) {
        openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(COL_UID, record.uid);
            values.put(COL_PREV_TX, record.prevTx);
            values.put(COL_PREV_RX, record.prevRx);
            values.put(COL_NOW_3G_TX, record.now3GTx);
            values.put(COL_NOW_3G_RX, record.now3GRx);
            values.put(COL_NOW_WIFI_TX, record.nowWifiTx);
            values.put(COL_NOW_WIFI_RX, record.nowWifiRx);
            values.put(COL_PACKAGE_NAME, record.packageName);
            values.put(COL_LEVEL, record.level);

            database.insertOrThrow(TABLE_NAME, null, values);
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * Returns 1, not 0, if the query throws.
     */
    public static int countByPackage(String packageName) {
        openDatabase();
        int cnt = 1;
        try {
            Cursor cursor = database.query(TABLE_NAME, new String[]{"count(*)"}, "packagename = ?", new String[]{packageName}, null, null, null, null);

            cursor.moveToFirst();
            return cursor.getInt(0);
        } catch (Exception ignore) {
            return cnt;
        }
    }

    /**
     * Returns the rows with the highest mobile total first, an empty list for an empty table, or
     * null if the query fails; finally closes the cursor in every case.
     */
    public static ArrayList<AppTrafficRecord> getAllOrderedByTotal() {
        openDatabase();
        Cursor c = null;
        try {
            c = database.query(TABLE_NAME, COLUMNS_WITH_TOTAL, null, null, null, null, "total DESC", null);
            ArrayList<AppTrafficRecord> result = new ArrayList<AppTrafficRecord>();
            while (c.moveToNext()) {
                result.add(fromCursor(c));
            }
            return result;
        } catch (Exception ignore) {
            return null;
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }
        }
    }


    /**
     * Matches by package name, so every row with that name gets these values, and the name itself
     * is not written. Returns true even when no row matched, because the affected count is not
     * checked.
     */
    public static boolean update(AppTrafficRecord record) {
        openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(COL_UID, record.uid);
            values.put(COL_PREV_TX, record.prevTx);
            values.put(COL_PREV_RX, record.prevRx);
            values.put(COL_NOW_3G_TX, record.now3GTx);
            values.put(COL_NOW_3G_RX, record.now3GRx);
            values.put(COL_NOW_WIFI_TX, record.nowWifiTx);
            values.put(COL_NOW_WIFI_RX, record.nowWifiRx);
            values.put(COL_LEVEL, record.level);

            database.update(TABLE_NAME, values, "packagename = ?", new String[]{record.packageName});
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    // Levels: 0 = below 10 MB, 1 = above 10 MB, 2 = above 100 MB, 3 = above 1 GB of mobile data
    public static AppTrafficRecord checkUsageLevels() {
        // Makes two passes over rows sorted by mobile total. The first finds at most one record
        // that passed a threshold above its stored level. The second writes a new level for every
        // row above 10 MB, so the returned record still carries its old level while the database
        // holds the new one.
        AppTrafficRecord result = null;
        openDatabase();
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_NAME, COLUMNS_WITH_TOTAL, null, null, null, null, "total DESC", null);
            if (cursor.moveToFirst()) {
                // The first row has the largest total. Rows already at level 3 are skipped; if all
                // of them are at 3, no branch below matches and the result is null.
                int level = cursor.getInt(cursor.getColumnIndex(COL_LEVEL));
                // skip records that already reached the highest level
                while (level >= 3 && cursor.moveToNext()) {
                    level = cursor.getInt(cursor.getColumnIndex(COL_LEVEL));
                }
                if (level == 0) {
                    // E.g. a level-0 row with 12582912 bytes (12 MB) is above 10485760 and is
                    // returned. If it is under 10 MB, every later row is smaller, so none is
                    // searched.
                    if (cursor.getLong(cursor.getColumnIndex("total")) > 10485760L) {
                        result = fromCursor(cursor);
                    }
                } else if (level == 1) {
                    if (cursor.getLong(cursor.getColumnIndex("total")) > 104857600L) {
                        result = fromCursor(cursor);
                    } else {
                        // If the level-1 row has not reached 100 MB, the smaller rows are scanned
                        // for the first level-0 row above 10 MB.
                        while (cursor.moveToNext()) {
                            if (cursor.getInt(cursor.getColumnIndex(COL_LEVEL)) == 0 && cursor.getLong(cursor.getColumnIndex("total")) > 10485760L) {
                                result = fromCursor(cursor);
                                break;
                            }
                        }
                    }
                } else if (level == 2) {
                    if (cursor.getLong(cursor.getColumnIndex("total")) > 1073741824L) {
                        result = fromCursor(cursor);
                    } else {
                        // Below 1 GB, the later rows are scanned for whichever comes first by
                        // total: a level-1 row above 100 MB or a level-0 row above 10 MB.
                        while (cursor.moveToNext()) {
                            if (cursor.getInt(cursor.getColumnIndex(COL_LEVEL)) == 1) {
                                if (cursor.getLong(cursor.getColumnIndex("total")) > 104857600L) {
                                    result = fromCursor(cursor);
                                    break;
                                }
                            } else if (cursor.getInt(cursor.getColumnIndex(COL_LEVEL)) == 0 && cursor.getLong(cursor.getColumnIndex("total")) > 10485760L) {
                                result = fromCursor(cursor);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception ignore) {
            // A failure in the first pass returns once finally has closed the cursor, and skips
            // the level update.
            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        try {
            // The second pass sets each level from the total alone through update by package name,
            // so a level can also fall when a total shrinks; rows at or below 10 MB keep their
            // stored level.
            cursor = database.query(TABLE_NAME, COLUMNS_WITH_TOTAL, null, null, null, null, "total DESC", null);
            while (cursor.moveToNext()) {
                long total = cursor.getLong(cursor.getColumnIndex("total"));
                if (total > 1073741824L) {
                    AppTrafficRecord record = fromCursor(cursor);
                    record.level = 3;
                    update(record);
                } else if (total > 104857600L) {
                    AppTrafficRecord record = fromCursor(cursor);
                    record.level = 2;
                    update(record);
                } else if (total > 10485760L) {
                    AppTrafficRecord record = fromCursor(cursor);
                    record.level = 1;
                    update(record);
                }
            }
        } catch (Exception ignore) {
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return result;
    }

    /**
     * Reopens only when no database is held or it has been closed. If getInstance has not set
     * instance, the call throws inside the try, so this returns false and database stays as it
     * was.
     */
    private static boolean openDatabase() {
        try {
            if ((database == null) || ((database != null) && (!database.isOpen()))) {
                database = instance.getWritableDatabase();
            }
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * Returns 0 when the query fails, which makes getInstance try to seed again.
     */
    private static int countAllRows() {
        openDatabase();
        int result = 0;
        try {
            Cursor c = database.rawQuery("select count(*) from " + TABLE_NAME, null);
            c.moveToFirst();
            return c.getInt(0);
        } catch (Exception ignore) {
            return result;
        }
    }

    @Override
    protected final void finalize() throws Throwable {
        // Closes the shared helper that the static methods use.
        if (instance != null) {
            instance.close();
        }
        super.finalize();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            // SQLite accepts the long and varchar(255) types through type affinity; level defaults
            // to 0, and "if not exists" makes a repeated call harmless.
            db.execSQL("create table if not exists " + TABLE_NAME + " (" + COL_ID
                    + " integer primary key autoincrement," + COL_UID + " integer," + COL_PREV_TX
                    + " long," + COL_PREV_RX + " long," + COL_NOW_3G_TX + " long," + COL_NOW_3G_RX
                    + " long," + COL_NOW_WIFI_TX + " long," + COL_NOW_WIFI_RX + " long,"
                    + COL_PACKAGE_NAME + " varchar(255), " + COL_LEVEL + " integer DEFAULT 0 );");
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            // Deletes all stored usage; if the drop throws, for example because the table is
            // missing, onCreate is not reached.
            database.execSQL("drop table " + TABLE_NAME);
            onCreate(database);
        } catch (Exception ignore) {
        }
    }
}
