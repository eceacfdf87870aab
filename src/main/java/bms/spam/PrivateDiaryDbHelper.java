/*
 * SQLite helper for one PrivateDiaryTable of blocked SMS and call records, reached through the
 * DbHolder singleton. openDatabase must be called first, because it fills the static database
 * field used by every static query, count, delete and insert. Rows are turned into SpamEntry2
 * objects through SpamEntryBuilder. A UNIQUE key on type, address, date and body with ON CONFLICT
 * REPLACE means an identical row overwrites the old one. A schema upgrade drops and recreates the
 * table, so stored rows are lost.
 */
package bms.spam;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class PrivateDiaryDbHelper extends SQLiteOpenHelper {
	/**
	 * Null until openDatabase succeeds; before that the count and delete methods throw
	 * NullPointerException, while findEntry, getEntries and getAllEntries catch it and return
	 * null.
	 */
	private static SQLiteDatabase database = null;
	/**
	 * Position matters: readEntry reads cursor columns by index in this order, which holds because
	 * the queries pass a null projection against a table created in the same order.
	 */
	public static final String[] columns = { "_id", "itemTypeBlocked",
			"thread_id", "address", "date", "body", "blocktype" };
	/**
	 * On a clash in type, address, date and body, SQLite deletes the old row and inserts the new
	 * one, which gets a fresh _id.
	 */
	private static final String createTableSql = "create table if not exists PrivateDiaryTable (_id integer primary key autoincrement,"
			+ columns[1]
			+ " integer,"
			+ columns[2]
			+ " integer,"
			+ columns[3]
			+ " text,"
			+ columns[4]
			+ " integer,"
			+ columns[5]
			+ " text,"
			+ columns[6]
			+ " integer,UNIQUE ("
			+ columns[1]
			+ ", "
			+ columns[3]
			+ ", "
			+ columns[4] + ", " + columns[5] + ") ON CONFLICT REPLACE);";

	/**
	 * Always uses the application context, so holding the helper in a static does not keep an
	 * activity alive.
	 */
	private PrivateDiaryDbHelper(Context paramContext) {
		super(paramContext.getApplicationContext(), "PrivateDiaryDatabase.db",
				null, 1);
	}

	PrivateDiaryDbHelper(Context paramContext, byte paramByte) {
		this(paramContext);
	}

	/**
	 * Counts type 1 rows whose date lies in the range with both ends included, as BETWEEN is
	 * inclusive; e.g. first 1000, last 2000 counts dates 1000, 1500 and 2000.
	 */
	public static int countType1Between(long first, long last) {
		Cursor countCursor = null;
		int i = 0;
		try {
			countCursor = PrivateDiaryDbHelper.database
					.rawQuery("SELECT COUNT(1) FROM PrivateDiaryTable WHERE "
							+ columns[1] + " = ? and " + columns[4]
							+ " BETWEEN ? and ?", new String[] {
							String.valueOf(1), String.valueOf(first),
							String.valueOf(last) });
			if (countCursor != null) {
				// COUNT always yields exactly one row, so the first row holds the result, 0 when
				// nothing matches.
				countCursor.moveToFirst();
				i = countCursor.getInt(0);
			}
		} finally {
			if (countCursor != null)
				countCursor.close();
		}
		return i;
	}

	public static PrivateDiaryDbHelper getInstance() {
		return DbHolder.instance;
	}

	/**
	 * Matches type, address and body while ignoring date, and returns the first row the distinct
	 * query gives. It returns null when nothing matches or the query throws.
	 */
	private static SpamEntry2 findEntry(int paramInt, String paramString1,
			String paramString2) {
		Cursor cursor = null;
		SpamEntry2 localSpamEntry2 = null;
		try {
			cursor = database.query(true, "PrivateDiaryTable", null,
					columns[1] + " = ? and " + columns[3] + " = ? and "
							+ columns[5] + "=?", new String[] {
							String.valueOf(paramInt), paramString1,
							paramString2 }, null, null, null, null);
			if ((cursor != null) && (cursor.getCount() > 0)) {
				cursor.moveToFirst();
				localSpamEntry2 = readEntry(cursor);
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return localSpamEntry2;
	}

	/**
	 * Maps the cursor's current row by position: thread_id goes to count, body to encodedNote,
	 * blocktype to status and _id to rowId.
	 */
	private static SpamEntry2 readEntry(Cursor cursor) {
		SpamEntry2 localSpamEntry2 = null;
		if (cursor != null) {
			SpamEntryBuilder entryBuilder = new SpamEntryBuilder(cursor.getInt(1), cursor.getString(3), cursor.getLong(4));
			entryBuilder.encodedNote = cursor.getString(5);
			entryBuilder.status = cursor.getInt(6);
			entryBuilder.count = cursor.getLong(2);
			entryBuilder.rowId = cursor.getLong(0);
			localSpamEntry2 = entryBuilder.build();
		}
		return localSpamEntry2;
	}

	/**
	 * Reads up to step rows from offset start through the LIMIT text "start, step", with no ORDER
	 * BY, e.g. start 20, step 10 reads rows 21 to 30. Returns null rather than an empty list when
	 * no rows come back or the query throws.
	 */
	public static ArrayList getEntries(int start, int step) {
		Cursor cursor = null;

		ArrayList entries = null;
		try {
			cursor = PrivateDiaryDbHelper.database.query("PrivateDiaryTable",
					null, null, null, null, null, null, start + ", " + step);
			if (cursor != null && cursor.getCount() > 0) {
				entries = new ArrayList();
				// Walks from last to first, so the page comes back in reverse of cursor order.
				cursor.moveToLast();
				while (!cursor.isBeforeFirst()) {
					entries.add(readEntry(cursor));
					cursor.moveToPrevious();
				}
			}
		} catch (Exception localException) {
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return entries;
	}

	/**
	 * Same inclusive range count as countType1Between but for type 2 rows.
	 */
	public static int countType2Between(long start, long end) {
		Cursor cursor = null;
		int count = 0;
		try {
			cursor = PrivateDiaryDbHelper.database
					.rawQuery("SELECT COUNT(1) FROM PrivateDiaryTable WHERE "
							+ columns[1] + " = ? and " + columns[4]
							+ " BETWEEN ? and ?", new String[] {
							String.valueOf(2), String.valueOf(start),
							String.valueOf(end) });

			if (cursor != null) {
				cursor.moveToFirst();
				count = cursor.getInt(0);
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return count;
	}

	/**
	 * Deletes by _id when the entry has one. An entry with rowId -1 is matched on type, address,
	 * date and body, the columns of the UNIQUE key, so at most one row matches. Returns the number
	 * of rows deleted.
	 */
	public static int deleteEntry(SpamEntry2 entry) {
		int i = 0;
		if (entry.rowId != -1L)
			i = database.delete("PrivateDiaryTable", columns[0] + "=?",
					new String[] { String.valueOf(entry.rowId) });
		else {
			i = database
					.delete("PrivateDiaryTable",
							columns[1] + " = ? and " + columns[3] + " = ? and "
									+ columns[4] + " = ? and " + columns[5]
									+ " = ?",
							new String[] { String.valueOf(entry.type),
									entry.text,
									String.valueOf(entry.timestamp), entry.encodedNote });
		}
		return i;
	}

	public static int countAll() {
		int count = 0;
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("SELECT COUNT(1) FROM PrivateDiaryTable",
							null);
			if (cursor != null) {
				// Leaves count at 0 if the cursor has no first row.
				if (cursor.moveToFirst()) {
					count = cursor.getInt(0);
				}
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return count;
	}

	/**
	 * Removes every row of the table.
	 */
	public static int deleteAll() {
		return database.delete("PrivateDiaryTable", null, null);
	}

	/**
	 * Unlike getEntries, reads the whole table in ascending _id order; still null when the table
	 * is empty or the query throws.
	 */
	public static ArrayList getAllEntries() {
		Cursor cursor = null;
		ArrayList entries = null;
		try {
			cursor = PrivateDiaryDbHelper.database.query("PrivateDiaryTable",
					null, null, null, null, null, "_id ASC", null);
			if (cursor != null && cursor.getCount() > 0) {
				entries = new ArrayList();
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext())
					entries.add(readEntry(cursor));
			}
		} catch (Exception localException) {
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return entries;
	}

	/**
	 * Returns the new row id, or -1 when entry is null or is skipped as a repeat. Example: stored
	 * timestamp 10000, new 13000 gives 3000 < 5000 and is skipped, while 16000 is inserted. An
	 * older timestamp gives a negative difference and is also skipped.
	 */
	public final long insertEntry(SpamEntry2 entry) {
		boolean contained = false;
		long rowId = -1L;
		// Locking on the shared DbHolder instance keeps the find-then-insert check from
		// interleaving with another insert.
		synchronized (this) {
			// An entry repeating a stored one within 5 seconds is not inserted again
			if (entry != null) {
				// The lookup ignores date, so the 5 second window compares against whichever
				// matching row findEntry returns.
				SpamEntry2 spamEntry2 = findEntry(entry.type, entry.text,
						entry.encodedNote);
				if (spamEntry2 != null
						&& entry.timestamp - spamEntry2.timestamp < 5000L)
					contained = true;
			}
			ContentValues localContentValues = null;
			if ((entry != null) && (!contained)) {
				localContentValues = new ContentValues();
				localContentValues.put(columns[1], Integer.valueOf(entry.type));
				localContentValues.put(columns[2], Long.valueOf(entry.count));
				localContentValues.put(columns[3], entry.text);
				localContentValues.put(columns[4],
						Long.valueOf(entry.timestamp));
				localContentValues.put(columns[5], entry.encodedNote);
				localContentValues.put(columns[6], Integer.valueOf(entry.status));
				// insertOrThrow raises SQLException on failure instead of returning -1.
				rowId = database.insertOrThrow("PrivateDiaryTable",
						null, localContentValues);
			}
			return rowId;
		}
	}

	/**
	 * Reuses an open database and reopens only when the field is null or closed. Returns false if
	 * getWritableDatabase throws, leaving the field unchanged.
	 */
	public final boolean openDatabase() {
		boolean isOpen = true;
		synchronized (this) {
			try {
				// The first successful call creates the table through onCreate.
				if ((database == null) || (!database.isOpen()))
					database = DbHolder.instance.getWritableDatabase();
			} catch (Exception e) {
				isOpen = false;
			}
			return isOpen;
		}
	}

	@Override
	protected final void finalize() throws Throwable {
		// Closes the singleton helper whenever any instance is finalized.
		if (DbHolder.instance != null)
			DbHolder.instance.close();
		super.finalize();
	}

	@Override
	public final void onCreate(SQLiteDatabase paramSQLiteDatabase) {
		paramSQLiteDatabase.execSQL(createTableSql);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase paramSQLiteDatabase,
			int paramInt1, int paramInt2) {
		paramSQLiteDatabase.execSQL("drop table PrivateDiaryTable");
		onCreate(paramSQLiteDatabase);
	}
}
