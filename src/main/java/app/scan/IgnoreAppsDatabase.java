/*
 * Stores the user's ignore list in a SQLite table and offers static helpers to query, insert, test
 * and delete its rows. getInstance must run first, because the static helpers open the shared
 * writable connection through that singleton. Each helper calls ensureOpen, which reopens the
 * connection if it has been closed. Failures are logged or swallowed and come back as false or
 * null rather than being thrown.
 */
package app.scan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class IgnoreAppsDatabase extends SQLiteOpenHelper {

	private static IgnoreAppsDatabase instance = null;
	public static final String[] COLUMNS = { "_id", "pkg_name", "path", "type", "maltype" };
	private static SQLiteDatabase database = null;
	private String createSql = "CREATE TABLE IF NOT EXISTS tbl_ignore(" + COLUMNS[0]
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMNS[1] + " TEXT," + COLUMNS[2] + " TEXT," + COLUMNS[3]
			+ " INT," + COLUMNS[4] + " INT);";

	private IgnoreAppsDatabase(Context context) {
		super(context, "ignoreapps.db", null, 1);
	}

	/**
	 * Returns false when opening fails, including when getInstance has not yet created the
	 * singleton, since instance is then null.
	 */
	private static boolean ensureOpen() {
		boolean success = true;
		try {
			if (database == null || database != null && !database.isOpen())
				database = instance.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}
	
	/**
	 * Returns every row ordered by _id, or null if the database cannot be opened; the caller owns
	 * the cursor and must close it.
	 */
	public static Cursor queryAll() {
		try {
			boolean isOpen = ensureOpen();
			if (isOpen) {
					return database
							.query("tbl_ignore", COLUMNS, null, null, null, null, COLUMNS[0]);
			}
		}
		catch (Exception dbException) {
			dbException.printStackTrace();
		}
		
		return null;
		
	}

	public static synchronized IgnoreAppsDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new IgnoreAppsDatabase(context);
		}

		return instance;
	}
	
	/**
	 * Returns true whenever the database opened and the delete did not throw, even if no row
	 * matched the package name.
	 */
	public static boolean removeByPackage(String pkg_name) {
		try {
			boolean isOpen = ensureOpen();
			if (isOpen) {
				String[] whereArgs = { pkg_name };
				database.delete("tbl_ignore", COLUMNS[1] + "=?", whereArgs);
				
				return true;
			}
		}
		catch (Exception dbException) {
			dbException.printStackTrace();
		}
		
		return false;
	}
	
	public static boolean removeByPath(String path) {
		try {
			boolean isOpen = ensureOpen();
			if (isOpen) {
				String[] whereArgs = { path };
				database.delete("tbl_ignore", COLUMNS[2] + "=?", whereArgs);
				
				return true;
			}
		}
		catch (Exception dbException) {
			dbException.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Adds a row without checking for an existing one, so repeated calls create duplicate rows;
	 * any exception yields false.
	 */
	public static boolean insertEntry(String pkg_name, String path, int type, int maltype) {
		try {
			boolean isOpen = ensureOpen();
			if (!isOpen) {
				return false;
			}
			ContentValues values = new ContentValues();
			values.put(COLUMNS[1], pkg_name);
			values.put(COLUMNS[2], path);
			values.put(COLUMNS[3], type);
			values.put(COLUMNS[4], maltype);
			
			database.insert("tbl_ignore", null, values);
		}
		catch (Exception dbException) {
			return false;
		}
		
	    return true;

	}
	/**
	 * Type 2 entries match on package name alone; every other type must match both package name
	 * and path. For example, pkg 'a' with type 2 matches any row whose pkg_name is 'a', whatever
	 * its path. An empty package name or path returns false before any query runs.
	 */
	public static boolean containsEntry(String pkg_name, String path, int type) {
		Cursor cursor = null;
		try {
			boolean isOpen = ensureOpen();
			if (isOpen) {
				if ((pkg_name.isEmpty() || path.isEmpty()))
					return false;
				if (type == 2) {
					String[] selectionArgs = { pkg_name };
					cursor = database.query("tbl_ignore", COLUMNS,
							COLUMNS[1] + " = ?", selectionArgs, null,
							null, null);
				} else {
					String[] selectionArgs = { pkg_name, path };
					cursor = database.query("tbl_ignore", COLUMNS,
							COLUMNS[1] + " = ? and " + COLUMNS[2] + " = ?",
							selectionArgs, null,
							null, null);	
				}
				if (cursor != null && cursor.getCount() > 0)
					return true;
			}
		}
		catch (Exception dbException) {
			dbException.toString();
			dbException.printStackTrace();
			return false;
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		try {
				db.execSQL(createSql);
		}
		catch (Exception dbException) {
			dbException.printStackTrace();
		}
		
	}

	/**
	 * Discards all stored rows by dropping the table and recreating it empty.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			db.execSQL("drop table tbl_ignore");
			onCreate(db);
		}
		catch (Exception dbException) {
			dbException.printStackTrace();
		}
	}
	
	@Override
	protected final void finalize() throws Throwable {
		if (instance != null) {
			instance.close();
		}
		super.finalize();
	}

}
