/*
 * Holds the box password hash in "safebox_user.db", in a user table with a hash-pass and hash-key
 * column and a login_log table for time, pass and image path. login_log is created here but not
 * read or written by this class. getInstance must run first; the static methods share one writable
 * handle that is reopened when missing or closed. saveUser deletes every user row before inserting
 * the new hash, so one row remains after it succeeds. getUserByHashPass finds the row whose stored
 * hash equals the given one, or returns null.
 */
package com.braverex.bpb.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class UserDatabase extends SQLiteOpenHelper {
	
	/**
	 * cursorToUser reads these by position, so the order must match the query's column list.
	 */
	public static final String[] userColumns = new String[] {
			"_id", "user_hashpass", "user_hashkey" };
	
	public static final String[] loginLogColumns = new String[] {
			"_id", "time", "pass", "image_path" };
	
	private static UserDatabase instance;
	private static SQLiteDatabase db;
	
	private UserDatabase(Context context) {
		super(context, "safebox_user.db", null, 1);
	}

	public synchronized static UserDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new UserDatabase(context);
		}

		return instance;
	}
	
	/**
	 * Returns null if any column read throws; the data object is filled first and then wrapped.
	 */
	private static UserRecord cursorToUser(Cursor cursor) {
		UserRecord user = null;
		UserRecord.UserRecordData data = new UserRecord.UserRecordData();
		try {
			int id = cursor.getInt(0);
			String user_hashpass = cursor.getString(1);			
			String user_hashkey = cursor.getString(2);
			
			data.id = id;
			data.hashPass = user_hashpass;
			data.hashKey = user_hashkey;
			
			user = new UserRecord(data);
		} catch (Exception e) {
		}
		return user;
	}
	
	public static UserRecord getUserByHashPass(String hashPass) {
		UserRecord user = null;
		Cursor cursor = null;
		openDatabase();
		try {
			cursor = db.query("user", 
					userColumns, 
					"user_hashpass=?", 
					new String[]{String.valueOf(hashPass)},
					null, null, null, null);
			
			if(cursor.moveToFirst()) {
				user = cursorToUser(cursor);
			}
		} catch (Exception e) {
			// A query error and a missing match both yield null.
			return null;
		} finally {
			if(cursor != null)
				cursor.close();
		}

		return user;
	}
	
	/** The box's user: the hash of the password that opens it, in place of the one before. */
	public static void saveUser(String hashPass) {
		openDatabase();
		db.delete("user", null, null);
		ContentValues values = new ContentValues();
		values.put(userColumns[1], hashPass);
		// Only the hash-pass column is set, so user_hashkey is null in the new row.
		db.insert("user", null, values);
	}

	private static boolean openDatabase() {
		boolean success = false;
		try {
			// Asks the helper for the database only when the handle is missing or closed.
			if (db == null || (db != null && !db.isOpen())) {
				db = instance.getWritableDatabase();
			}		
			success = true;
		} catch (Exception e) {}
		return success;
	}

	@Override
	protected void finalize() throws Throwable {
		if (instance != null)
			instance.close();
		super.finalize();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// UNIQUE on user_hashpass rejects a second row with the same hash.
			db.execSQL("create table if not exists user (" + "_id integer primary key autoincrement,"
					+ userColumns[1] + " text UNIQUE," + userColumns[2] + " text" + ");");
			
			db.execSQL("create table if not exists login_log (" + "_id integer primary key autoincrement,"
					+ loginLogColumns[1] + " text," + loginLogColumns[2] + " text,"
					+ loginLogColumns[3] + " text" + ");");
			
		} catch (Exception e) {}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			// Upgrading drops both tables and their rows; if the first drop throws, nothing is
			// recreated.
			db.execSQL("drop table user");
			db.execSQL("drop table login_log");
			onCreate(db);
		} catch (Exception e) {}
	}
}
