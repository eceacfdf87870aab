/*
 * Keeps a local SQLite database of packages flagged as adware and of when each was last detected,
 * behind a process-wide helper singleton and a shared static database handle. getInstance must run
 * before the static accessors, since each of them first calls openDatabase, which opens the handle
 * through the singleton. Adware rows store package name, app name, signature and a numeric type
 * id; recent rows store the package name plus the detection time as a millisecond string. Most
 * accessors catch exceptions, print them and fall back to a default such as null, false, 0 or -1.
 */
package app.scan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.main.BmsUtils;

public final class ComponentNames extends SQLiteOpenHelper {
    /**
     * Created lazily by getInstance; openDatabase depends on it being set.
     */
    public static ComponentNames instance;
    /**
     * Shared handle reused by every static method and reopened by openDatabase whenever it is null
     * or closed.
     */
    public static SQLiteDatabase database;
    /**
     * Detection labels, each made of the MB.Adware/ prefix and a family name.
     */
    public static final String[] ADWARE_NAMES = {"MB.Adware/Adwo", "MB.Adware/AdBuddiz", "MB.Adware/AdColony", "MB.Adware/AdFlex", "MB.Adware/AdsMOGO", "MB.Adware/AdWhirl", "MB.Adware/AirPush", "MB.Adware/AppBrain", "MB.Adware/AppBucks", "MB.Adware/AppLovin", "MB.Adware/Axonix", "MB.Adware/Chartboost", "MB.Adware/Domob", "MB.Adware/GetJar", "MB.Adware/HeyZap", "MB.Adware/Komli", "MB.Adware/Kuguo", "MB.Adware/LeadBolt", "MB.Adware/MdotM", "MB.Adware/MedibaAdmaker", "MB.Adware/Millennial", "MB.Adware/Mobfox", "MB.Adware/MobileCore", "MB.Adware/MobPartner", "MB.Adware/MoolahAds", "MB.Adware/MoPub", "MB.Adware/SendDroid", "MB.Adware/Smaato", "MB.Adware/SmartMAD", "MB.Adware/StartApp", "MB.Adware/TapforTap", "MB.Adware/TapIt", "MB.Adware/Tapjoy", "MB.Adware/VDopia", "MB.Adware/Vpon", "MB.Adware/VServ", "MB.Adware/Vungle", "MB.Adware/Waps", "MB.Adware/WiYun", "MB.Adware/Youmi", "MB.Adware/Yume", "MB.Adware/AdNexus"};
    /**
     * Column order matters: the methods address columns by index, with 1 as the package name and 4
     * as the integer type id.
     */
    public static final String[] ADWARE_COLUMNS = {"_id", "package_name", "app_name", "signature", "adware_type_id"};
    /**
     * Index 2 holds the last detection time as text, written by insertRecent and updateRecent and
     * parsed back by getLastDetectTime.
     */
    public static final String[] RECENT_COLUMNS = {"_id", "package_name", "lats_time_detect"};
    /**
     * Both statements use "if not exists", so running onCreate against a database that already has
     * the tables changes nothing; _id autoincrements, so repeated inserts for one package add
     * separate rows.
     */
    public static final String CREATE_ADWARE_TABLE = "create table if not exists AdwareTbl(" + ADWARE_COLUMNS[0] + " INTEGER PRIMARY KEY AUTOINCREMENT," + ADWARE_COLUMNS[1] + " TEXT," + ADWARE_COLUMNS[2] + " TEXT," + ADWARE_COLUMNS[3] + " TEXT," + ADWARE_COLUMNS[4] + " INTEGER);";
    public static final String CREATE_RECENT_TABLE = "create table if not exists RecentAdwareTbl(" + RECENT_COLUMNS[0] + " INTEGER PRIMARY KEY AUTOINCREMENT," + RECENT_COLUMNS[1] + " TEXT," + RECENT_COLUMNS[2] + " TEXT);";

    private ComponentNames(Context context) {
        // Opens the file adware_list.db at schema version 1; the constructor is private, so the
        // only instance comes from getInstance.
        super(context, "adware_list.db", null, 1);
    }

    public static long getLastDetectTime(String packageName) {
        // Stays -1 when no row matches, when the stored text is null or empty, or when parsing or
        // the query throws.
        long lastDetectTime = -1;
        String selection = String.valueOf(RECENT_COLUMNS[1]) + " =?";
        String[] selectionArgs = {packageName};
        try {
            openDatabase();
            Cursor cursor = database.query("RecentAdwareTbl", RECENT_COLUMNS, selection, selectionArgs, null, null, null);
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    // Only the first row the query returns is read, even if several rows exist for
                    // the package.
                    cursor.moveToFirst();
                    String timeUpdate = cursor.getString(cursor.getColumnIndex(RECENT_COLUMNS[2]));
                    if (timeUpdate != null && timeUpdate.length() > 0) {
                        // For example, stored text "12345" yields 12345; non-numeric text throws
                        // NumberFormatException, which the outer catch turns into -1.
                        lastDetectTime = Long.parseLong(timeUpdate);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return lastDetectTime;
        } catch (Exception e) {
            e.printStackTrace();
            return lastDetectTime;
        }
    }

    public static synchronized ComponentNames getInstance(Context context) {
        ComponentNames componentNames;
        // The method is already static synchronized, so this block takes the same class monitor
        // again; only the first caller's Context is used, and later calls ignore theirs.
        synchronized (ComponentNames.class) {
            if (instance == null) {
                instance = new ComponentNames(context);
            }
            componentNames = instance;
        }
        return componentNames;
    }

    public static void insertAdware(AdwareReport adwareInfo) {
        // openDatabase runs outside the try, so only failures of the insert itself are logged
        // here.
        openDatabase();
        ContentValues initialValues = new ContentValues();
        initialValues.put(ADWARE_COLUMNS[1], adwareInfo.packageName);
        initialValues.put(ADWARE_COLUMNS[2], adwareInfo.appName);
        initialValues.put(ADWARE_COLUMNS[3], adwareInfo.signature);
        initialValues.put(ADWARE_COLUMNS[4], Integer.valueOf(adwareInfo.adwareTypeId));
        try {
            // Adds a new row on each call; an existing row for the same package is not replaced.
            database.insert("AdwareTbl", null, initialValues);
        } catch (Exception e) {
            e.printStackTrace();
            BmsUtils.writeLog("insertAdwareToDB()::" + e.toString());
        }
    }

    public static boolean openDatabase() {
        boolean retval = true;
        try {
            // Reopens when the handle was never opened or has since been closed; a null instance
            // throws inside the try and makes this return false.
            if (database == null || (database != null && !database.isOpen())) {
                database = instance.getWritableDatabase();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            retval = false;
        }
        return retval;
    }

    public static AdwareReport getAdwareByPackage(String packageName) {
        String selection = String.valueOf(ADWARE_COLUMNS[1]) + " =?";
        String[] selectionArgs = {packageName};
        try {
            openDatabase();
            Cursor adwareInfo = database.query("AdwareTbl", ADWARE_COLUMNS, selection, selectionArgs, null, null, null);
            try {
                // Returns null when nothing matches; otherwise only the first matching row is
                // converted into a report.
                if (adwareInfo == null || adwareInfo.getCount() <= 0) {
                    return null;
                }
                adwareInfo.moveToFirst();
                String packageName2 = adwareInfo.getString(adwareInfo.getColumnIndex(ADWARE_COLUMNS[1]));
                String name = adwareInfo.getString(adwareInfo.getColumnIndex(ADWARE_COLUMNS[2]));
                String vName = adwareInfo.getString(adwareInfo.getColumnIndex(ADWARE_COLUMNS[3]));
                int adwareTypeId = adwareInfo.getInt(adwareInfo.getColumnIndex(ADWARE_COLUMNS[4]));
                return new AdwareReport(packageName2, name, vName, adwareTypeId);
            } finally {
                if (adwareInfo != null) {
                    adwareInfo.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            BmsUtils.writeLog("getAdwareFromDbWithPackage()::" + e.toString());
            return null;
        }
    }

    public static void insertRecent(AdwareReport adwareInfo) {
        openDatabase();
        long curr = System.currentTimeMillis();
        ContentValues initialValues = new ContentValues();
        initialValues.put(RECENT_COLUMNS[1], adwareInfo.packageName);
        // The detection time is stored as the decimal text of System.currentTimeMillis(), which is
        // the form getLastDetectTime parses.
        initialValues.put(RECENT_COLUMNS[2], String.valueOf(curr));
        try {
            database.insert("RecentAdwareTbl", null, initialValues);
        } catch (Exception e) {
            e.printStackTrace();
            BmsUtils.writeLog("insertAdwareToRecentDB()::" + e.toString());
        }
    }

    public static int deleteAdwareByPackage(String packageName) {
        int result = 0;
        try {
            openDatabase();
            String where = String.valueOf(ADWARE_COLUMNS[1]) + "=?";
            String[] whereArgs = {packageName};
            // Removes every row for the package and returns how many were deleted; 0 also covers
            // the failure path.
            result = database.delete("AdwareTbl", where, whereArgs);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    public static boolean updateRecent(AdwareReport adwareInfo) {
        String selection = String.valueOf(RECENT_COLUMNS[1]) + " =?";
        String[] selectionArgs = {adwareInfo.packageName};
        openDatabase();
        try {
            long l = System.currentTimeMillis();
            ContentValues args = new ContentValues();
            args.put(RECENT_COLUMNS[1], adwareInfo.packageName);
            args.put(RECENT_COLUMNS[2], String.valueOf(l));
            // Rewrites the time on every row for the package; false means no row matched, which
            // tells an absent package apart from an updated one.
            int count = database.update("RecentAdwareTbl", args, selection, selectionArgs);
            if (count > 0) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            BmsUtils.writeLog("updateInfoForRecentAdware()::" + ex.toString());
            return false;
        }
    }

    public static boolean isAdwareInDb(String packageName) {
        String selection = String.valueOf(ADWARE_COLUMNS[1]) + " =?";
        String[] selectionArgs = {packageName};
        try {
            openDatabase();
            Cursor adwareInfo = database.query("AdwareTbl", ADWARE_COLUMNS, selection, selectionArgs, null, null, null);
            if (adwareInfo == null) {
                return false;
            }
            try {
                // The result of moveToFirst is not used; presence is decided from getCount alone.
                adwareInfo.moveToFirst();
                if (adwareInfo.getCount() <= 0) {
                    return false;
                }
                return true;
            } finally {
                adwareInfo.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            BmsUtils.writeLog("packageIsExistInAdwareDB()::" + e.toString());
            return false;
        }
    }

    public static boolean isInRecent(String packageName) {
        String selection = String.valueOf(RECENT_COLUMNS[1]) + " =?";
        String[] selectionArgs = {packageName};
        try {
            openDatabase();
            Cursor adwareInfo = database.query("RecentAdwareTbl", RECENT_COLUMNS, selection, selectionArgs, null, null, null);
            if (adwareInfo == null) {
                return false;
            }
            try {
                // Same check as isAdwareInDb, run against the recent table.
                adwareInfo.moveToFirst();
                if (adwareInfo.getCount() <= 0) {
                    return false;
                }
                return true;
            } finally {
                adwareInfo.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getAdwareTypeId(String packageName) {
        int id = -1;
        try {
            AdwareReport adware = getAdwareByPackage(packageName);
            // When no row exists, getAdwareByPackage returns null, this field access throws, and
            // the catch returns -1.
            id = adware.adwareTypeId;
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return id;
        }
    }

    @Override
    protected final void finalize() throws Throwable {
        // Closes the helper singleton when this object is finalized, which also closes any
        // database it opened.
        if (instance != null) {
            instance.close();
        }
        super.finalize();
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        try {
            // A failure here is logged and swallowed, so a missing table shows up later as a
            // failing query inside the accessors.
            db.execSQL(CREATE_ADWARE_TABLE);
            db.execSQL(CREATE_RECENT_TABLE);
        } catch (Exception e) {
            e.printStackTrace();
            BmsUtils.writeLog("onCreate()::" + e.toString());
        }
    }

    /**
     * Left empty: at version 1 no migration runs.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
