/*
 * Keeps a SQLite table named file inside file.db that maps each entry's bkavname to its old name,
 * old parent, path, date and size. Callers first call getInstance with a Context to build the
 * single helper. Each static operation then calls openDatabase, which lazily opens one writable
 * SQLiteDatabase kept in a static field and reused by later calls. insertFile adds a row with
 * user_id set to 1. findFile reads back the first row for a bkavname whose user_id is 1, and
 * deleteFile removes every row with that bkavname whatever its user_id.
 */
package com.braverex.bpb.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.braverex.bpb.file.FileInfo;

public final class FileDatabase extends SQLiteOpenHelper {

    /**
     * Database instance.
     */
    public static FileDatabase instance;

    /**
     * Database.
     */
    private static SQLiteDatabase database;

    /**
     * Name of table.
     */
    public static final String TABLE_NAME = "file";

    /**
     * Columns of the table.
     */
    public static final String[] columns = {"_id", "oldname", "bkavname",
            "oldparent", "path", "date", "size", "user_id"};

    private FileDatabase(Context context) {
        // Version 1; raising it makes SQLiteOpenHelper call onUpgrade, which drops and recreates
        // the table.
        super(context, "file.db", null, 1);
    }

    public static int deleteFile(String bkavName) {
        openDatabase();
        // Returns the number of rows deleted, 0 when none match. Rows of any user_id are removed,
        // and there is no catch, so an open that left database null throws here.
        return database.delete(TABLE_NAME,
                columns[2] + "=?", new String[]{
                    bkavName
                });
    }

    /**
     * Get instance of DB.
     *
     * @param context context.
     * @return database.
     */
    public static synchronized FileDatabase getInstance(Context context) {
        // Synchronized so concurrent first calls build only one helper; later calls ignore their
        // context argument.
        if (instance != null) {
            return instance;
        }
        instance = new FileDatabase(context);
        return instance;
    }

    /**
     * Open database for reading and writing.
     *
     * @return true if the database could be opened
     */
    private static boolean openDatabase() {
        boolean rt = true;
        try {
            // getWritableDatabase may create the file and run onCreate or onUpgrade on the first
            // open.
            if (database == null || (database != null && !database.isOpen())) {
                database = instance.getWritableDatabase();
            }
        } catch (Exception e) {
            // Any failure, including instance still being null because getInstance was never
            // called, becomes false; callers ignore the result and use database as it stands.
            rt = false;
        }
        return rt;
    }

    /**
     * insert file into database.
     *
     * @param fileInfo information about file
     * @return true if insert finish.
     */
    public static boolean insertFile(FileInfo fileInfo) {
        openDatabase();
        boolean rt = true;
        try {
            ContentValues values = new ContentValues();
            values.put(columns[1], fileInfo.oldName);
            values.put(columns[2], fileInfo.bkavName);
            values.put(columns[3], fileInfo.oldParent);
            values.put(columns[4], fileInfo.path);
            values.put(columns[5], fileInfo.date);
            values.put(columns[6], fileInfo.size);
            // user_id is always 1, the value findFile filters on, so rows inserted here are the
            // ones findFile can return.
            values.put(columns[7], 1);
            // insertOrThrow raises on a failed insert so the catch can turn it into false; no
            // column is unique, so the same bkavname can be inserted more than once.
            database.insertOrThrow(TABLE_NAME, null, values);
        } catch (Exception e) {
            rt = false;
        }
        return rt;
    }

    /**
     * find file in database.
     *
     * @param bkavName name of file that need to find
     * @return information about that file.
     */
    public static FileInfo findFile(String bkavName) {
        FileInfo fileInfo = new FileInfo();
        openDatabase();
        Cursor cursor = null;
        try {
            // A null projection returns all columns in table order, which matches the columns
            // array, so positions 1 to 6 below are oldname through size.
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
                // The result of moveToNext is not checked: with a match the first row is read;
                // with no match the getString calls throw and the catch returns null.
                cursor.moveToNext();
                fileInfo.oldName = cursor.getString(1);
                fileInfo.bkavName = cursor.getString(2);
                fileInfo.oldParent = cursor.getString(3);
                fileInfo.path = cursor.getString(4);
                fileInfo.date = cursor.getString(5);
                fileInfo.size = cursor.getString(6);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Not found and failed both come back as null, so callers must check before use.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return fileInfo;
    }

    @Override
    protected final void finalize() throws Throwable {
        if (instance != null) {
            // Closing the static helper also closes the shared handle it opened; openDatabase
            // reopens it on next use.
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
        // _id is the only column SQLite fills by itself; insertFile supplies every other value.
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
        // if not exists makes a repeated create harmless when the table is already there.
        db.execSQL(sql.toString());
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion) {
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("drop table ");
            sql.append(TABLE_NAME);
            // Drop then recreate loses every stored row; if the drop throws, onCreate is skipped
            // and the error is swallowed.
            db.execSQL(sql.toString());
            onCreate(db);
        } catch (Exception e) {

        }
    }
}
