package com.braverex.bpb.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.braverex.bpb.contact.ContactUtils;

import java.util.ArrayList;

/**
 * The private call log (safebox_calllog.db). Rows travel as ItemInfo: name = number,
 * size = time of the call, date = duration, duration = call type, takenTime = the "new" flag;
 * a number's group also has path = contact name and order = its count of calls.
 */
public final class BackupCounter extends SQLiteOpenHelper {
	public static final String[] callColumns = new String[] { "_id", "number", "date", "duration", "type", "new" };
	private static final int PAGE_SIZE = 12;

	private static BackupCounter instance;
	private static Context appContext;

	private BackupCounter(Context context) {
		super(context, "safebox_calllog.db", null, 1);
	}

	public synchronized static BackupCounter getInstance(Context context) {
		if (instance == null) {
			appContext = context.getApplicationContext();
			instance = new BackupCounter(appContext);
		}
		return instance;
	}

	private static SQLiteDatabase db() {
		return instance.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE calllog (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date LONG, "
				+ "duration LONG, type INTEGER, new INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		database.execSQL("DROP TABLE IF EXISTS calllog");
		onCreate(database);
	}

	public static long addRecord(String number, long date, long duration, int type, int isNew) {
		ContentValues values = new ContentValues();
		values.put("number", number);
		values.put("date", date);
		values.put("duration", duration);
		values.put("type", type);
		values.put("new", isNew);
		return db().insert("calllog", null, values);
	}

	/** Keeps a call; with a limit, a number's oldest calls beyond it are dropped. */
	public static long count(ItemInfo item, int limit) {
		long id = addRecord(item.name, item.size, item.date, (int) item.duration, (int) item.takenTime);
		if (limit > 0 && countByNumber(item.name) > limit) {
			db().execSQL("DELETE FROM calllog WHERE number=? AND _id NOT IN (SELECT _id FROM calllog WHERE number=? "
					+ "ORDER BY date DESC LIMIT " + limit + ")", new Object[] { item.name, item.name });
		}
		return id;
	}

	private static int queryInt(String sql, String[] args) {
		Cursor cursor = db().rawQuery(sql, args);
		int value = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return value;
	}

	/** Calls kept in all. */
	public static int getCount() {
		return queryInt("SELECT COUNT(*) FROM calllog", null);
	}

	/** Numbers with calls kept. */
	public static int getTotalCount() {
		return queryInt("SELECT COUNT(DISTINCT number) FROM calllog", null);
	}

	public static int countByNumber(String number) {
		return queryInt("SELECT COUNT(*) FROM calllog WHERE number=?", new String[] { number });
	}

	private static ItemInfo cursorToItem(Cursor cursor) {
		return new ItemInfo(cursor.getString(1), cursor.getLong(2), cursor.getLong(3), cursor.getInt(4),
				cursor.getInt(5), 0);
	}

	/** One page of numbers, the newest first: each with its last call and its count of calls. */
	public static ArrayList<ItemInfo> loadPage(Context context, int offset) {
		ArrayList<ItemInfo> list = new ArrayList<>();
		Cursor cursor = db().rawQuery("SELECT c._id, c.number, c.date, c.duration, c.type, c.new, g.total FROM calllog c "
				+ "JOIN (SELECT number, MAX(date) AS last, COUNT(*) AS total FROM calllog GROUP BY number) g "
				+ "ON c.number = g.number AND c.date = g.last GROUP BY c.number ORDER BY c.date DESC LIMIT "
				+ PAGE_SIZE + " OFFSET " + offset, null);
		while (cursor.moveToNext()) {
			ItemInfo item = cursorToItem(cursor);
			item.order = cursor.getInt(6);
			item.path = ContactUtils.getContactName(context, item.name);
			list.add(item);
		}
		cursor.close();
		return list;
	}

	/** One page of a number's calls, the newest first. */
	public static ArrayList<ItemInfo> getRecords(String number, int offset) {
		return query("number=?", new String[] { number }, "date DESC LIMIT " + PAGE_SIZE + " OFFSET " + offset);
	}

	public static ArrayList<ItemInfo> getRecordsByNumber(String number) {
		return query("number=?", new String[] { number }, "date DESC");
	}

	private static ArrayList<ItemInfo> query(String where, String[] args, String order) {
		ArrayList<ItemInfo> list = new ArrayList<>();
		Cursor cursor = db().query("calllog", callColumns, where, args, null, null, order);
		while (cursor.moveToNext()) {
			list.add(cursorToItem(cursor));
		}
		cursor.close();
		return list;
	}

	public static int deleteBackup(String number) {
		return db().delete("calllog", "number=?", new String[] { number });
	}

	/** The number's calls have been seen. */
	public static void clearNumber(String number) {
		ContentValues values = new ContentValues();
		values.put("new", 0);
		db().update("calllog", values, "number=?", new String[] { number });
	}
}
