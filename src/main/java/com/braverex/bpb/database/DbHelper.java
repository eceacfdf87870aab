package com.braverex.bpb.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The hidden images (image.db): one row per image in the box.
 */
public final class DbHelper extends SQLiteOpenHelper {

    private static DbHelper instance;

    private static SQLiteDatabase database;

    public static final String TABLE_NAME = "image";

    public static final String[] columns = {"_id", "oldname", "bkavname",
            "oldparent", "thumbpath", "date"};

    private DbHelper(Context context) {
        super(context, "image.db", null, 1);
    }

    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }
        return instance;
    }

    private static void openDatabase() {
        if (database == null || !database.isOpen()) {
            database = instance.getWritableDatabase();
        }
    }

    public static boolean insert(FileRecord record) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put(columns[1], record.originalName);
        values.put(columns[2], record.fileName);
        values.put(columns[3], record.originalDirectory);
        values.put(columns[4], record.thumbnailPath);
        values.put(columns[5], record.date);
        return database.insert(TABLE_NAME, null, values) > -1;
    }

    public static FileRecord findByName(String fileName) {
        openDatabase();
        Cursor cursor = database.query(TABLE_NAME, columns, columns[2] + " = ?",
                new String[]{fileName}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new FileRecord(cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getLong(5));
        } finally {
            cursor.close();
        }
    }

    public static int delete(FileRecord record) {
        openDatabase();
        return database.delete(TABLE_NAME, columns[2] + "=?", new String[]{record.fileName});
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists image (" + columns[0] + " integer primary key autoincrement,"
                + columns[1] + " text," + columns[2] + " text," + columns[3] + " text,"
                + columns[4] + " text," + columns[5] + " long);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists image");
        onCreate(db);
    }
}
