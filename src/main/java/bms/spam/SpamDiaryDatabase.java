/*
 * SQLite helper for the spam diary table, holding one row per blocked item. A single instance
 * comes from SpamDiaryDatabaseHolder. openDatabase() stores the writable handle in the static
 * database field, which every static query and delete then uses, so it must be called first.
 * insertEntry skips entries that repeat the latest match within 15 seconds. The UNIQUE constraint
 * replaces rows that match on type, address, date and body.
 */
package bms.spam;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class SpamDiaryDatabase extends SQLiteOpenHelper {
    /**
     * The indexes of these column names are also the cursor column indexes used by readEntry. For
     * example, 3 is address and 6 is blocktype.
     */
    public static final String[] columns = new String[]{"_id", "itemTypeBlocked",
            "thread_id", "address", "date", "body", "blocktype"};
    private static SQLiteDatabase database;
    /**
     * ON CONFLICT REPLACE means an insert with the same type, address, date and body overwrites
     * the old row instead of failing.
     */
    private static final String createTableSql = ("create table if not exists SpamDiaryTable (_id integer primary key autoincrement," + columns[1] + " integer," + columns[2] + " integer," + columns[3] + " text," + columns[4] + " integer," + columns[5] + " text," + columns[6] + " integer,UNIQUE (" + columns[1] + ", " + columns[3] + ", " + columns[4] + ", " + columns[5] + ") ON CONFLICT REPLACE);");

    private SpamDiaryDatabase(Context context) {
        super(context, "SpamDiaryDatabase.db", null, 1);
    }

    /**
     * The unused byte parameter only gives the holder a constructor it can reach in this package,
     * while the one-argument constructor stays private.
     */
    SpamDiaryDatabase(Context context, byte ignored) {
        this(context);
    }

    public static SpamDiaryDatabase getInstance() {
        return SpamDiaryDatabaseHolder.instance;
    }

    /**
     * Returns the first row whose type, address and body all match, or null when there is no match
     * or the query throws. The cursor is closed on every path that gets one.
     */
    private static SpamEntry2 findEntry(int type, String text, String note) {
        Cursor cursor = null;
        SpamEntry2 spamObject;
        try {
            cursor = database.query(true, "SpamDiaryTable", null, columns[1] + " = ? and " + columns[3] + " = ? and " + columns[5] + " = ?", new String[]{String.valueOf(type), text, note}, null, null, null, null);
            if (cursor == null || cursor.getCount() <= 0) {
                spamObject = null;
            } else {
                cursor.moveToFirst();
                spamObject = readEntry(cursor);
            }
            if (cursor == null) {
                return spamObject;
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return spamObject;
    }

    private static SpamEntry2 readEntry(Cursor cursor) {
        SpamEntry2 returnEntry = null;
        if (cursor != null) {
            // Column indexes follow the columns array: type 1, address 3, date 4. thread_id at
            // column 2 becomes the count.
            SpamEntryBuilder spamBuilder = new SpamEntryBuilder(cursor.getInt(1), cursor.getString(3), cursor.getLong(4));
            spamBuilder.encodedNote = cursor.getString(5);
            spamBuilder.status = cursor.getInt(6);
            spamBuilder.count = cursor.getLong(2);
            spamBuilder.rowId = cursor.getLong(0);
            returnEntry = spamBuilder.build();
        }
        return returnEntry;
    }

    /**
     * Builds the SQLite clause "LIMIT startLimit, lengthLimit", which skips startLimit rows and
     * returns up to lengthLimit; for example, 20 and 10 give rows 21 to 30. Returns null rather
     * than an empty list when nothing matches or an error occurs.
     */
    public static ArrayList getEntries(int startLimit, int lengthLimit) {
        Cursor cursor = null;
        ArrayList retValue;
        try {
            cursor = database.query("SpamDiaryTable", null, null, null, null, null, null, startLimit + ", " + lengthLimit);
            if (cursor == null || cursor.getCount() <= 0) {
                retValue = null;
            } else {
                retValue = new ArrayList();
                // Newest rows first
                cursor.moveToLast();
                while (!cursor.isBeforeFirst()) {
                    retValue.add(readEntry(cursor));
                    cursor.moveToPrevious();
                }
            }
            if (cursor == null) {
                return retValue;
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return retValue;
    }

    /**
     * An entry that has a real row id is deleted by _id. One with rowId -1 is matched on the four
     * UNIQUE columns instead. Returns the number of rows removed.
     */
    public static int deleteEntry(SpamEntry2 entry) {
        if (entry.rowId != -1) {
            return database.delete("SpamDiaryTable", columns[0] + "=?", new String[]{String.valueOf(entry.rowId)});
        }
        return database.delete("SpamDiaryTable", columns[1] + " = ? and " + columns[3] + " = ? and " + columns[4] + " = ? and " + columns[5] + " = ?", new String[]{String.valueOf(entry.type), entry.text, String.valueOf(entry.timestamp), entry.encodedNote});
    }

    /**
     * Returns 0 when the query produces no row.
     */
    public static int countEntries() {
        Cursor cursor = null;
        int returnValue = 0;
        try {
            cursor = database.rawQuery("SELECT COUNT(1) FROM SpamDiaryTable", null);
            if (cursor != null && cursor.moveToFirst()) {
                returnValue = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return returnValue;
    }

    public static int deleteAllEntries() {
        return database.delete("SpamDiaryTable", null, null);
    }

    /**
     * Same result rules as getEntries, but returns every row in ascending _id order.
     */
    public static ArrayList getAllEntries() {
        Cursor cursor = null;
        ArrayList retValue;
        try {
            cursor = database.query("SpamDiaryTable", null, null, null, null, null, "_id ASC", null);
            if (cursor == null || cursor.getCount() <= 0) {
                retValue = null;
            } else {
                retValue = new ArrayList();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    retValue.add(readEntry(cursor));
                    cursor.moveToNext();
                }
            }
            if (cursor == null) {
                return retValue;
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return retValue;
    }

    /**
     * Synchronised on the instance, so the duplicate check and the insert happen as one step.
     * Returns the new row id, or -1 when the entry is null or a duplicate.
     */
    public final long insertEntry(SpamEntry2 entry) {
        boolean isDuplicate;
        long insertedId;
        synchronized (this) {
            insertedId = -1;
            isDuplicate = false;
            if (entry != null) {
                // The same type, sender and body again within 15 seconds counts as a duplicate
                SpamEntry2 returnEntry = findEntry(entry.type, entry.text, entry.encodedNote);
                // If a match stored at 100000 ms exists, a new entry at 110000 gives a difference
                // of 10000, which counts as a duplicate. One at 120000 gives 20000 and is
                // inserted. A negative difference also counts as a duplicate.
                if (returnEntry == null || entry.timestamp - returnEntry.timestamp >= 15000) {
                    isDuplicate = false;
                } else {
                    isDuplicate = true;
                }
            }
            if (entry != null && !isDuplicate) {
                ContentValues cv = new ContentValues();
                cv.put(columns[1], Integer.valueOf(entry.type));
                cv.put(columns[2], Long.valueOf(entry.count));
                cv.put(columns[3], entry.text);
                cv.put(columns[4], Long.valueOf(entry.timestamp));
                cv.put(columns[5], entry.encodedNote);
                cv.put(columns[6], Integer.valueOf(entry.status));
                // insertOrThrow throws if SQLite rejects the row; the exception passes to the
                // caller.
                insertedId = database.insertOrThrow("SpamDiaryTable", null, cv);
            }
        }
        return insertedId;
    }

    /**
     * Reuses the shared handle while it is open. Returns false if getWritableDatabase throws, in
     * which case the static field keeps its previous value.
     */
    public final boolean openDatabase() {
        synchronized (this) {
            try {
                if (database == null || !database.isOpen()) {
                    database = SpamDiaryDatabaseHolder.instance.getWritableDatabase();
                }
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected final void finalize() throws Throwable {
        if (SpamDiaryDatabaseHolder.instance != null) {
            SpamDiaryDatabaseHolder.instance.close();
        }
        super.finalize();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops every stored entry and recreates the empty table.
        db.execSQL("drop table SpamDiaryTable");
        onCreate(db);
    }
}
