/*
 * Works like FileDatabase but in its own file, folder.db, holding folder entries as FileInfo
 * objects in a table also named file with the same eight columns. getInstance must run first to
 * build the single helper. Every static operation then goes through openDatabase, which lazily
 * opens one shared writable handle. insertFolder writes a row with user_id 1, findFolder reads the
 * first row for a bkavname with user_id 1, and deleteFolder removes all rows with that bkavname.
 */
package com.braverex.bpb.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.braverex.bpb.file.FileInfo;

/**
 * Database for folder info.
 */
public final class FolderDatabase extends SQLiteOpenHelper {

    /**
     * Set only by getInstance; openDatabase dereferences it, so it must exist before any query.
     */
    public static FolderDatabase instance;

    private static SQLiteDatabase database;

    /**
     * Same table name as FileDatabase without a clash, since these rows live in folder.db.
     */
    public static final String TABLE_NAME = "file";

    /**
     * Positions double as cursor indexes in findFolder, which queries all columns in this order.
     */
    public static final String[] columns = {"_id", "oldname", "bkavname",
            "oldparent", "path", "date", "size", "user_id"};

    private FolderDatabase(Context context) {
        super(context, "folder.db", null, 1);
    }

    public static int deleteFolder(String bkavName) {
        openDatabase();
        // Returns the count of rows removed; not filtered by user_id and not wrapped in a catch.
        return database.delete(TABLE_NAME,
                columns[2] + "=?", new String[]{
                    bkavName
                });
    }

    public static synchronized FolderDatabase getInstance(Context context) {
        // Synchronized lazy creation; the context of later calls is ignored.
        if (instance != null) {
            return instance;
        }
        instance = new FolderDatabase(context);
        return instance;
    }

    private static boolean openDatabase() {
        boolean rt = true;
        try {
            // Also reopens after the handle was closed, e.g. by finalize calling close on the
            // helper.
            if (database == null || (database != null && !database.isOpen())) {
                database = instance.getWritableDatabase();
            }
        } catch (Exception e) {
            // On failure database keeps its old value; callers do not check this result.
            rt = false;
        }
        return rt;
    }

    public static boolean insertFolder(FileInfo folderInfo) {
        openDatabase();
        boolean rt = true;
        try {
            ContentValues values = new ContentValues();
            values.put(columns[1], folderInfo.oldName);
            values.put(columns[2], folderInfo.bkavName);
            values.put(columns[3], folderInfo.oldParent);
            values.put(columns[4], folderInfo.path);
            values.put(columns[5], folderInfo.date);
            values.put(columns[6], folderInfo.size);
            // A fixed user_id of 1 keeps the row visible to findFolder.
            values.put(columns[7], 1);
            // A failed insert throws and becomes false; duplicate bkavname values are accepted
            // since nothing is unique.
            database.insertOrThrow(TABLE_NAME, null, values);
        } catch (Exception e) {
            rt = false;
        }
        return rt;
    }

    public static FileInfo findFolder(String bkavName) {
        FileInfo folderInfo = new FileInfo();
        openDatabase();
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_NAME,
                    null,
                    columns[2] + " = ? AND " + columns[7] + " =? ",
                    new String[]{
                            bkavName,
                            "1"
                    },
                    null,
                    null,
                    null,
                    null);
            if (cursor != null) {
                // With no matching row the following getString calls throw, and the method returns
                // null instead of an empty FileInfo.
                cursor.moveToNext();
                folderInfo.oldName = cursor.getString(1);
                folderInfo.bkavName = cursor.getString(2);
                folderInfo.oldParent = cursor.getString(3);
                folderInfo.path = cursor.getString(4);
                folderInfo.date = cursor.getString(5);
                folderInfo.size = cursor.getString(6);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // null means not found or failed; the two cases are not told apart.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return folderInfo;
    }

    @Override
    protected final void finalize() throws Throwable {
        if (instance != null) {
            instance.close();
        }
        super.finalize();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TABLE_NAME);
        sql.append(" (");
        sql.append(columns[0]);
        // The schema is identical to FileDatabase: text for every value column and integer for
        // user_id.
        sql.append(" integer primary key autoincrement,");
        sql.append(columns[1]);
        sql.append(" text");
        sql.append(',');
        sql.append(columns[2]);
        sql.append(" text");
        sql.append(',');
        sql.append(columns[3]);
        sql.append(" text");
        sql.append(',');
        sql.append(columns[4]);
        sql.append(" text");
        sql.append(',');
        sql.append(columns[5]);
        sql.append(" text");
        sql.append(',');
        sql.append(columns[6]);
        sql.append(" text");
        sql.append(',');
        sql.append(columns[7]);
        sql.append(" integer");
        sql.append(");");
        db.execSQL(sql.toString());
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion) {
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("drop table ");
            sql.append(TABLE_NAME);
            // Drops all folder rows before recreating. Any failure is swallowed, and if the drop
            // fails onCreate does not run.
            db.execSQL(sql.toString());
            onCreate(db);
        } catch (Exception e) {

        }
    }
}
