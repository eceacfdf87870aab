/*
 * Keeps package names in one SQLite table, cache_process, in process.db. The static insert, clear
 * and query methods all use the static handle that open() sets, so open() must succeed first.
 * Names come back in _id order, which autoincrement makes insertion order.
 */
package com.braverex.cleaner.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class ProcessCacheDb extends SQLiteOpenHelper {
	// Database Name
	private static final String DATABASE_NAME = "process.db";
	// Column names of the cache_process table
	public static final String[] columns = new String[] {
		"_id",
		"app_package_name"
	};
	
	private static SQLiteDatabase database;
	
	public static ProcessCacheDb getInstance() {
		return ProcessCacheHolder.instance;
	}
	
	public ProcessCacheDb(final Context context) {
		super(context, ProcessCacheDb.DATABASE_NAME, null, 1);
	}
	
	/**
	 * Opens the shared handle on first use or after it was closed, through the holder's instance
	 * rather than this one. Any failure returns false and leaves the handle unchanged.
	 */
	public final synchronized boolean open() {
		try {
			if (ProcessCacheDb.database == null
				|| ProcessCacheDb.database != null
				&& !ProcessCacheDb.database.isOpen()) {
				ProcessCacheDb.database = ProcessCacheHolder.instance
					.getWritableDatabase();
			}
		} catch (Exception e) {
			return false;
		}
		
		return true;
	}
	
	@Override
	protected final void finalize() throws Throwable {
		if (ProcessCacheHolder.instance != null)
			ProcessCacheHolder.instance.close();

		super.finalize();
	}
	
	/*
	 * Creating table cache_process
	 */
	@Override
	public final void onCreate(final SQLiteDatabase db) {
		try {
			db.execSQL(
				"create table if not exists cache_process "
					+ "(_id integer primary key autoincrement,"
					+ ProcessCacheDb.columns[1] + " text);");
		} catch (Exception e) {
		}
	}
	
	// Upgrading database
	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion,
		final int newVersion) {
		// Dropping and recreating cache_process discards every stored package name.
		try {
			// Drop older table if existed
			db.execSQL("drop table cache_process");
			// Create tables again
			this.onCreate(db);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Returns the new row id, or -1 on any failure. There is no unique constraint, so the same
	 * name can be stored twice.
	 */
	public static long insertProcess(final String packageName) {
		try {
			final ContentValues values = new ContentValues();
			
			values.put(ProcessCacheDb.columns[1], packageName);
			// returns the new row id, or -1 on failure
			return ProcessCacheDb.database.insertOrThrow(
				"cache_process", null, values);
		} catch (Exception e) {
			return -1;
		}
	}

	public static void clearProcesses() {
		ProcessCacheDb.database.delete(
			"cache_process", null, null);
	}
	
	/**
	 * Returns null, not an empty list, when the table is empty or the query fails. Index 1 is
	 * app_package_name because all columns come back in table order.
	 */
	public static ArrayList getProcessNames() {
		Cursor cursor = null;
		ArrayList arrayList = null;
		
		try {
			cursor = ProcessCacheDb.database.query("cache_process",
				null, null, null, null, null, "_id ASC", null);
			if (cursor != null && cursor.getCount() > 0) {
				arrayList = new ArrayList();
				
				while (cursor.moveToNext()) {
					arrayList.add(cursor.getString(1));
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) cursor.close();
		}
		return arrayList;
	}
}
