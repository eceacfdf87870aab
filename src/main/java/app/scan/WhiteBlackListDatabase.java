/*
 * Looks up and records white/black verdicts for packages and directories in a bundled database.
 * Each static method gets its connection from ScanHelper.openDatabaseFromAssets, using the context
 * saved when getInstance first builds the singleton. getInstance must therefore be called before
 * any query or insert. Lookups return -1 when nothing matches or the database cannot be opened.
 */
package app.scan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class WhiteBlackListDatabase extends SQLiteOpenHelper {

	private static Context appContext;
	static WhiteBlackListDatabase instance = null;
	static SQLiteDatabase database = null;
	public static final String PACKAGE_COLUMNS[] = { "_id", "package_name", "sign", "flag" };
	public static final String DIRECTORY_COLUMNS[] = { "_id", "path", "flag" };

	private WhiteBlackListDatabase(Context context) {
		super(context, "wblist2014", null, 1);
		appContext = context;
	}


	/**
	 * Trims the directory, matches it exactly against the path column and returns the flag of the
	 * first row found.
	 */
	public static int queryDirectoryFlag(String directory) {
		String path = directory.trim();
		Cursor cursor = null;
		int flag = -1;
		try {
			database = ScanHelper.openDatabaseFromAssets(appContext, "WBdat",
	    			database);
					
			if (database == null) {
				return flag;
			}

			cursor = database.query("tbl_whiteblack_directory", DIRECTORY_COLUMNS,
					"path = ?", new String[] { path }, null, null, null);
			if (cursor == null)
				return flag;

			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				flag = cursor.getInt(cursor.getColumnIndex("flag"));
			}
		} catch (Exception E) {
			E.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				database.close();
			}
		}
		return flag;
	}

	/**
	 * Compares each row's sign for the package with every given signature. A match with flag 0
	 * returns 0 at once; otherwise a match with flag 1 yields 1. Example: rows (s1,1) and (s2,0)
	 * with signatures [s1,s2] return 0, because the flag-0 row wins even though it comes second.
	 */
	public static int queryPackageFlag(String packageName, String[] signatures) {
		Cursor cursor = null;
		int flag = -1;
		try {
			database = ScanHelper.openDatabaseFromAssets(appContext, "WBdat",
	    			database);
			if (database == null) {
				return flag;
			}

			cursor = database.query("tbl_whiteblack_2014", PACKAGE_COLUMNS,
					"package_name = ?", new String[] { packageName }, null, null, null);

			if (cursor == null) {
				return flag;
			}

			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					String sign = cursor.getString(cursor.getColumnIndex("sign"));
					for (int i = 0; i < signatures.length; i++) {
						String signature = signatures[i];
						if (signature.equals(sign)) {
							if (cursor.getInt(cursor.getColumnIndex("flag")) == 0)
								return 0;
							if (cursor.getInt(cursor.getColumnIndex("flag")) == 1) {
								flag = 1;
							}
						}

					}

					cursor.moveToNext();
				}
				
			}
		} catch (Exception E) {
			E.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				database.close();
			}
		}
		return flag;

	}

	public static synchronized WhiteBlackListDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new WhiteBlackListDatabase(context);
		}

		return instance;
	}

	public static boolean insertEntries(ResultHolder result) {
		try {
			database = ScanHelper.openDatabaseFromAssets(appContext, "WBdat",
	    			database);
			if (database == null) {
				return false;
			}

			ContentValues cv = new ContentValues();

			// Inserts one row per signature in result.items, all sharing result.name and
			// result.status. If any insert fails, insertOrThrow ends the loop with false, and rows
			// already inserted stay in place.
			for (String key : (ArrayList<String>) result.items) {

				cv.clear();
				cv.put(PACKAGE_COLUMNS[1], result.name);
				cv.put(PACKAGE_COLUMNS[2], key);
				cv.put(PACKAGE_COLUMNS[3], result.status);
				database.insertOrThrow("tbl_whiteblack_2014", null, cv);
				new StringBuilder("Package: ").append(result.name).append(
						"\nSignature: ").append(key).append("\nFlag: ").append(
						result.status);
			}

			return true;
		} catch (Exception E) {
			E.printStackTrace();
		}
		return false;
	}

	/**
	 * Nothing is created or migrated here; the tables queried above must already exist in the
	 * opened database.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {

	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	protected final void finalize() throws Throwable {
		if (instance != null) {
			instance.close();
		}
		super.finalize();
	}
}
