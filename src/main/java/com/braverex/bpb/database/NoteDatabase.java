/*
 * Keeps notes in "note.db" as one table with snippet, body and time columns plus a user_id column
 * that every write sets to 1 and every read filters on. getInstance must run first, since
 * openDatabase uses the stored instance; the static methods then share one writable handle that is
 * reopened only when it is null or closed. insertNote and updateNote store the note's title and
 * body as given. getAllNotes passes both fields through decrypt with the AppIdLoader key, so a
 * field whose decryption fails comes back null.
 */
package com.braverex.bpb.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.braverex.bpb.crypto.ByteCipher;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.note.NoteEntry;

import java.util.ArrayList;

public final class NoteDatabase extends SQLiteOpenHelper{
	/**
	 * The title goes in "snippet" at index 1 and the body at index 2; user_id is not listed here
	 * and is named literally where it is used.
	 */
	public static final String[] noteColumns = new String[] {"_id", "snippet", "body", "time"};
	
	public static NoteDatabase instance;
	private static SQLiteDatabase db;
	
	private NoteDatabase(Context context) {
		super(context, "note.db", null, 1);
	}
	
	/*
	 * get NoteDatabase instance, use singleton pattern
	 */
	public synchronized static NoteDatabase getInstance(Context context) {
		// Built once; later calls return the same instance whatever context they pass.
		if (instance == null) {
			instance = new NoteDatabase(context);
		}

		return instance;
	}

	/**
	 * Returns null on any exception, whether from loading the key or from decrypting.
	 */
	private static String decrypt(Context context, String content) {
		try {
			return ByteCipher.decrypt(AppIdLoader.loadAppId(context), content);
		} catch (Exception e) {}
		return null;
	}

	/*
	 * open write database
	 */
	private static boolean openDatabase() {
		boolean success = false;
		try {
			// Reuses the open handle and asks the helper again only when the handle is missing or
			// closed.
			if (db == null || (db != null && !db.isOpen())) {
				db = instance.getWritableDatabase();
			}			
			success = true;
		} catch (Exception e) {}
		return success;
	}

	public static boolean insertNote(NoteEntry note) {
		openDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(noteColumns[1], note.title);
			values.put(noteColumns[2], note.body);
			// Fixed at 1 so the row matches the "user_id = ?" filter in getAllNotes.
			values.put("user_id", 1);
			
			// insertOrThrow turns a failed insert into an exception, which this method reports as
			// false.
			db.insertOrThrow("note", null, values);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	public static boolean updateNote(NoteEntry note) {
		openDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(noteColumns[1], note.title);
			values.put(noteColumns[2], note.body);
			values.put("user_id", 1);
			
			// Returns true whenever no exception occurs, even if no row has note.id, because the
			// count of updated rows is not checked.
			db.update("note", values, "_id = ?", new String[] {String.valueOf(note.id)});
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	public static int deleteNote(int id) {
		openDatabase();
		// Returns the number of rows removed: 0 for an unknown id and at most 1, since _id is the
		// primary key.
		return db.delete("note", "_id = ?", new String[] {String.valueOf(id)});
	}
	
	public static ArrayList getAllNotes(Context context) {
		Cursor cursor = null;
		ArrayList notes = null;
		
		openDatabase();
		try {
			// Passing null for the columns returns them in table order, so index 0 is _id, 1 is
			// snippet and 2 is body below.
			cursor = db.query("note", 
					null, 
					"user_id = ?", 
					new String[] {"1"},
					null, null, null, null);
			
			notes = new ArrayList();
			if (cursor.moveToFirst()) {
				do {
					NoteEntry note = new NoteEntry();
					
					note.title = decrypt(context, cursor.getString(1));
					note.body = decrypt(context, cursor.getString(2));
					note.id = cursor.getInt(0);
					
					notes.add(note);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any error discards the partly built list and returns null rather than an empty list.
			return null;
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return notes;
	}

	@Override
	protected void finalize() throws Throwable {
		if(instance != null)
			instance.close();
		super.finalize();
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The time column is created here but never written by this class.
		db.execSQL("create table if not exists note (" +
				"_id integer primary key autoincrement," +
				noteColumns[1] + " text," +
				noteColumns[2] + " text," +
				noteColumns[3] + " text," +
				"user_id integer);");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			// Upgrading drops every note; if the drop throws, the table is not recreated.
			db.execSQL("drop table note");
			this.onCreate(db);			
		} catch (Exception e) {}
	}
}
