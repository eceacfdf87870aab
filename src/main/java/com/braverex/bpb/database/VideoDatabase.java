/*
 * Records video entries in table video of video.db, looked up by bkavname and storing old name,
 * old parent, thumbnail path, taken time, size and duration. getInstance has to be called first,
 * after which every static method uses openDatabase to lazily open one shared writable handle.
 * insertVideo copies a VideoInfo into a row, and findVideo rebuilds a VideoInfo from the first row
 * with a given bkavname. deleteVideo removes every row carrying that VideoInfo's bkavname.
 */
package com.braverex.bpb.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class VideoDatabase extends SQLiteOpenHelper {

    /**
     * Set by getInstance and required by openDatabase.
     */
    private static VideoDatabase instance;

    private static SQLiteDatabase database;

    public static final String TABLE_NAME = "video";

    /**
     * Nine columns; positions are the cursor indexes findVideo reads, e.g. 5 is takentime, read as
     * a long.
     */
    public static final String[] columns = {"_id", "oldname", "bkavname",
            "oldparent", "thumbpath", "takentime", "size", "duration",
            "user_id"};

    private VideoDatabase(Context context) {
        super(context, "video.db", null, 1);

    }

    public static int deleteVideo(VideoInfo videoInfo) {
        openDatabase();
        // Returns the count deleted; a null videoInfo or an unopened database throws to the
        // caller.
        return database.delete(TABLE_NAME, columns[2] + "=?",
                new String[]{videoInfo.bkavName});
    }

    public static synchronized VideoDatabase getInstance(Context context) {
        VideoDatabase videoDatabase;
        // Synchronized; returns the existing helper whatever context is passed.
        if (instance != null)
            return instance;

        instance = new VideoDatabase(context);

        videoDatabase = instance;
        return videoDatabase;
    }

    private static boolean openDatabase() {
        boolean rt = true;
        try {
            // Opening the first time may run onCreate.
            if (database == null || (database != null && !database.isOpen())) {
                database = instance.getWritableDatabase();
            }
        } catch (Exception e) {
            // Errors are swallowed, and callers do not check the result.
            rt = false;
        }
        return rt;
    }

    public static boolean insertVideo(VideoInfo videoInfo) {

        openDatabase();
        boolean rt = true;
        try {
            ContentValues values = new ContentValues();
            values.put(columns[1], videoInfo.oldName);
            values.put(columns[2], videoInfo.bkavName);
            values.put(columns[3], videoInfo.oldParent);
            values.put(columns[4], videoInfo.thumbPath);
            // takenTime goes into a column declared long, which SQLite gives NUMERIC affinity.
            values.put(columns[5], videoInfo.takenTime);
            values.put(columns[6], videoInfo.size);
            values.put(columns[7], videoInfo.duration);
            // user_id is never set, so it is stored as null; no column is unique, so repeated
            // bkavname values are accepted, and a failed insert becomes false.
            database.insertOrThrow(TABLE_NAME, null, values);
        } catch (Exception e) {
            rt = false;
        }
        return rt;
    }

    public static VideoInfo findVideo(String bkavName) {
        openDatabase();
        String selection = null;
        String[] selectionArgs = null;
        VideoInfo videoInfo = null;
        Cursor cursor = null;
        try {
            selection = columns[2] + " = ?";
            selectionArgs = new String[]{bkavName};
            // There is no user_id filter here, and rows written by insertVideo have it null.
            cursor = database.query(TABLE_NAME, columns, selection,
                    selectionArgs, null, null, null, null);
            // Unchecked: with no match the reads below throw and the catch returns null.
            cursor.moveToNext();
            // Arguments follow columns 1 to 7 in order: oldname, bkavname, oldparent, thumbpath,
            // takentime as a long, then size and duration as text.
            videoInfo = new VideoInfo(cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getLong(5),
                    cursor.getString(6), cursor.getString(7));
            return videoInfo;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected final void finalize() throws Throwable {
        if (instance != null) {
            // Closes the shared helper along with its open handle.
            instance.close();
        }
        super.finalize();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            StringBuilder sql = new StringBuilder();
            // The table name is written literally here and in onUpgrade rather than taken from
            // TABLE_NAME, so a rename must change all three.
            sql.append("create table if not exists video (");
            sql.append(columns[0]);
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
            sql.append(" long");
            sql.append(',');
            sql.append(columns[6]);
            sql.append(" text");
            sql.append(',');
            sql.append(columns[7]);
            sql.append(" text");
            sql.append(',');
            sql.append(columns[8]);
            sql.append(" integer");
            sql.append(");");
            // Any failure while creating the table is swallowed without a report.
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
            sql.append("video");
            // Dropping discards every video row; if it throws, onCreate is skipped and nothing is
            // reported.
            db.execSQL(sql.toString());
            onCreate(db);
            return;
        } catch (Exception e) {
        }
    }
}
