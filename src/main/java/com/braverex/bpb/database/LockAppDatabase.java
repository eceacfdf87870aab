/*
 * Stores which app packages are locked, one row per package name in table lockapp of lockapp.db,
 * with the note column holding a lock level as decimal text. getInstance must be called first;
 * each static method then calls openDatabase to lazily open one shared writable handle.
 * insertLockApp adds a package at level 0, updateLockApp sets its level, and getLockLevel parses
 * it back. findLockApp and getLockApps turn rows into AppItem objects through readLockApp.
 * readLockApp asks the PackageManager for the app's label and icon and deletes any row whose
 * package yields no ApplicationInfo.
 */
package com.braverex.bpb.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;

import com.braverex.bpb.applock.AppItem;
import com.braverex.bpb.applock.AppLockUtils;

import java.util.ArrayList;

/**
 * The database to store information about LockApp
 * 
 */
public final class LockAppDatabase extends SQLiteOpenHelper {

    /**
     * Instance of LockAppDatabase
     */
    private static LockAppDatabase instance;

    /**
     * Shared writable handle, reopened by openDatabase when null or closed.
     */
    private static SQLiteDatabase database;

    public static final String TABLE_NAME = "lockapp";

    /**
     * Index order matches the table columns and is used as cursor positions: 0 is the id, 1 the
     * package, 2 the level text.
     */
    public static final String[] columns = {
            "_id", "package_name", "note"
    };

    private LockAppDatabase(Context context) {
        super(context, "lockapp.db", null, 1);
    }

    public static int deleteLockApp(long id) {
        openDatabase();
        // Deletes by row id and returns the number of rows removed, 0 if none; there is no catch,
        // so errors reach the caller.
        return database.delete(TABLE_NAME, "_id=?", new String[] {
            String.valueOf(id)
        });
    }

    /**
     * get the lock level stored for a package.
     * 
     * @param packageName Name of the specified package.
     * @return Returns 0 if not found or failed.
     */
    public static int getLockLevel(String packageName) {
        String selection = null;
        String[] selectionArgs = null;
        Cursor cursor = null;
        int level = 0;
        openDatabase();
        try {
            selection = columns[1] + " = ?";
            selectionArgs = new String[] {
                packageName
            };
            cursor = database.query(TABLE_NAME, null, selection,
                    selectionArgs, null, null, null, null);
            // moveToFirst is false when the package has no row, which leaves level at 0.
            if (cursor.moveToFirst()) {
                // The note is text, so it is parsed: a stored "2" gives 2, while non-numeric text
                // throws and the catch returns 0.
                level = Integer.parseInt(cursor.getString(2));
            }
            return level;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static long insertLockApp(AppItem appItem) {
        openDatabase();
        long id = -1;
        try {
            ContentValues initialValues = new ContentValues();
            initialValues.put(columns[1], appItem.packageName);
            // New packages start at level "0", the same value getLockLevel returns for unknown
            // packages, so inserting alone does not change what getLockLevel reports.
            initialValues.put(columns[2], "0");
            // package_name is UNIQUE, so inserting a package already present throws and the method
            // returns -1; otherwise it returns the new row id.
            id = database.insertOrThrow(TABLE_NAME, null, initialValues);
        } catch (Exception e) {
        }
        return id;
    }

    public static long updateLockApp(AppItem appItem, int level) {
        openDatabase();
        try {
            ContentValues initialValues = new ContentValues();
            initialValues.put(columns[1], appItem.packageName);
            // The level is stored as text to match the note column, e.g. 3 becomes "3".
            initialValues.put(columns[2], Integer.toString(level));
            // Returns the number of rows changed, 0 when the package has no row yet, so
            // insertLockApp must run first; -1 on error.
            return database.update(TABLE_NAME, initialValues, "package_name=?",
                    new String[] {
                        String.valueOf(appItem.packageName)
                    });
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static AppItem findLockApp(Context context, String packageName) {
        String selection = null;
        String[] selectionArgs = null;
        Cursor cursor = null;
        PackageManager pm = context.getPackageManager();
        AppItem appItem = null;
        openDatabase();
        try {
            selection = columns[1] + " = ?";
            selectionArgs = new String[] {
                packageName
            };
            // The projection is the columns array, so readLockApp's positions 0 to 2 line up.
            cursor = database.query(TABLE_NAME, columns, selection,
                    selectionArgs, null, null, null, null);
            // Only the first row is used; the UNIQUE package_name allows at most one.
            if (cursor.moveToFirst()) {
                appItem = readLockApp(pm, cursor);
            }
            return appItem;
        } catch (Exception e) {
            // null covers no row, a package without ApplicationInfo and errors alike.
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    private static AppItem readLockApp(PackageManager pm, Cursor cursor) {
        try {
            long id = cursor.getLong(0);
            String packageName = cursor.getString(1);
            // The package's ApplicationInfo supplies the display label and icon used below.
            ApplicationInfo info = AppLockUtils.getApplicationInfo(pm,
                packageName);
            if (info == null) {
                // The app is no longer installed, drop its entry
                LockAppDatabase.deleteLockApp(id);
                return null;
            }
            String note = cursor.getString(2);
            String name = info.loadLabel(pm).toString();
            // Upper-cases only the first character, e.g. a label "notes" becomes "Notes"; an empty
            // label makes charAt throw, and the method returns null.
            String firstnameUpper = Character.toUpperCase(name.charAt(0))
                + name.substring(1);

            Drawable icon = info.loadIcon(pm);
            AppItem appItem = new AppItem(id, firstnameUpper, packageName,
                icon, note);
            return appItem;
        } catch (Exception e) {

        }
        // Reached only when an exception was caught, giving the caller the same null as for a
        // removed app.
        return null;
    }

    public static synchronized LockAppDatabase getInstance(Context context) {
        LockAppDatabase lockAppDatabase;
        // Synchronized lazy singleton; contexts passed to later calls are ignored.
        if (instance != null)
            return instance;
        instance = new LockAppDatabase(context);
        lockAppDatabase = instance;
        return lockAppDatabase;
    }

    private static boolean openDatabase() {
        boolean rt = true;
        try {
            if (database == null || (database != null && !database.isOpen())) {
                // The first open may run onCreate, which builds the table.
                database = instance.getWritableDatabase();
            }
        } catch (Exception e) {
            // A missing instance or a failed open is swallowed; callers go on with whatever
            // database holds.
            rt = false;
        }
        return rt;
    }

    public static ArrayList getLockApps(Context context) {
        Cursor cursor = null;
        openDatabase();
        try {
            // Elements are the toSectionItem results, not the AppItem objects themselves.
            ArrayList li = new ArrayList();
            cursor = database.query(TABLE_NAME, columns, null, null, null,
                    null, null, null);
            PackageManager pm = context.getPackageManager();

            // Rows that yield no AppItem are skipped, and readLockApp deletes those rows as it
            // goes.
            while (cursor.moveToNext()) {
                AppItem appItem = LockAppDatabase.readLockApp(pm, cursor);
                if (appItem != null)
                    li.add(appItem.toSectionItem());
            }
            return li;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure this returns null rather than an empty list, so callers must check before
            // iterating.
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    @Override
    protected final void finalize() throws Throwable {
        if (instance != null) {
            // Closing the helper also closes the handle it opened; openDatabase reopens it on next
            // use.
            instance.close();
        }
        super.finalize();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("create table if not exists ");
            sql.append(TABLE_NAME);
            sql.append(" (");
            sql.append(columns[0]);
            sql.append(" integer primary key autoincrement,");
            sql.append(columns[1]);
            // UNIQUE on package_name keeps one row per package, which the update and lookup by
            // package name rely on.
            sql.append(" text UNIQUE");
            sql.append(',');
            sql.append(columns[2]);
            sql.append(" text ");
            sql.append(");");
            db.execSQL(sql.toString());
            return;
        } catch (Exception e) {
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db,
            int oldVersion, int newVersion) {

        try {
            StringBuilder sql = new StringBuilder();
            sql.append("drop table ");
            sql.append(TABLE_NAME);
            db.execSQL(sql.toString());
            // Drop and recreate wipes every lock entry; if the drop fails, the error is printed
            // and onCreate does not run.
            onCreate(db);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
