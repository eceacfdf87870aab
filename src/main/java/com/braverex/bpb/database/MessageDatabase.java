/*
 * Stores text messages and conversation summaries in a SQLite file whose name the caller picks,
 * through one static helper and one shared static database handle. init must run before any static
 * read, because openDatabase calls getWritableDatabase on the instance that init stores, and each
 * init call replaces the previous instance. getAllMessages reads every sms row and turns each into
 * a MessageRecord through cursorToMessage. That step looks up the contact name and decrypts the
 * body with the AppIdLoader key, keeping the stored text when decryption fails. getConversations
 * hands back an open cursor that the caller must close.
 */
package com.braverex.bpb.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.braverex.bpb.contact.ContactUtils;
import com.braverex.bpb.crypto.ByteCipher;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.message.MessageRecord;

import java.util.ArrayList;

public final class MessageDatabase extends SQLiteOpenHelper {
	
	/**
	 * Index 0 is the key column, and onCreate builds the other columns from indexes 1 and up, so
	 * array order is table order; cursorToMessage relies on this when it reads sms columns by
	 * position.
	 */
	public static final String[] conversationColumns = new String[] {"_id", "msg_count", "snippet", "user_id"};
	public static final String[] smsColumns = new String[] {"_id", "thread_id", "address", "date", "read", "type", "body", "user_id", "encrypt", "data_type", "status"};
	
	private static MessageDatabase instance;
	/**
	 * Shared by every static method; openDatabase assigns it and close() closes it.
	 */
	private static SQLiteDatabase db;
	
	private MessageDatabase(Context context, String name) {
		super(context, name, null, 1);
	}
	
	/**
	 * Only builds the helper; the file is opened later, on the first openDatabase call.
	 */
	public static synchronized MessageDatabase init(Context context, String name) {
		instance = new MessageDatabase(context, name);
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// Both tables are created in one try, so if the first statement throws the second
			// never runs and the error is dropped silently.
			db.execSQL("create table if not exists conversation (" +
					"_id integer primary key autoincrement," +
					conversationColumns[1] + " integer," +
					conversationColumns[2] + " text," +
					conversationColumns[3] + " integer);");

			db.execSQL("create table if not exists sms (" +
					"_id integer primary key autoincrement," +
					smsColumns[1] + " integer," +	//thread_id
					smsColumns[2] + " text," +		//address
					smsColumns[3] + " long," +		//date
					smsColumns[4] + " integer," +	//read
					smsColumns[5] + " integer," +	//type
					smsColumns[6] + " text," +		//body
					smsColumns[7] + " integer," +	//user_id
					smsColumns[8] + " long," +
					smsColumns[9] + " integer," +
					smsColumns[10] + " integer);");
		} catch (Exception e) {}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {		
		try {
			// Drops and rebuilds both tables, losing every stored row; if a drop throws, onCreate
			// is skipped.
			db.execSQL("drop table conversation");
			db.execSQL("drop table sms");
			onCreate(db);
		} catch (Exception e) {}
	}

	/**
	 * Reads by position in smsColumns order, so the cursor must come from SELECT * on sms or use
	 * the same column order; any exception is logged and null is returned.
	 */
	private static MessageRecord cursorToMessage(Context context, Cursor cursor) {
		try {
			int id = cursor.getInt(0);
			int thread_id = cursor.getInt(1);
			String address = cursor.getString(2);
			
			//Lấy tên danh bạ
			String person = ContactUtils.getContactName(context, address);

			long date = cursor.getLong(3);
			int read = cursor.getInt(4);
			int type = cursor.getInt(5);
			String body = cursor.getString(6);

			body.replaceAll("\n", "");
			int userId = cursor.getInt(7);
			int data_type = cursor.getInt(9);
			int status = 0;
			try {
				// Read in its own try so a failure here logs and keeps status 0 instead of
				// discarding the whole record.
				status = cursor.getInt(10);
			} catch (Exception e) {
				AppUtils.writeLog("Restore SMS :" + e.getMessage());
			}

			byte[] byteKey = AppIdLoader.loadAppId(context);
			String decrypted = null;
			try {
				decrypted = ByteCipher.decrypt(byteKey, body);
			} catch (Exception e) {
				decrypted = null;
				e.printStackTrace();
			}
			// Covers both a thrown exception and a null result, so rows whose body is not
			// ciphertext still come back as their stored text.
			if(decrypted == null){
				decrypted = body;
			}

			MessageRecord m = new MessageRecord(id, thread_id, address,
					person, date, read, type, decrypted, userId, data_type ,status);

			return m;        		
		} catch (Exception e) {
			AppUtils.writeLog("Restore SMS :" + e.getMessage());
			return null;
		}
	}

	public static ArrayList getAllMessages(Context context){
		Cursor cursor = null;
		ArrayList messages;
		openDatabase();
		try {
			// Rows that fail conversion come back null and are skipped; an empty table gives an
			// empty list, while a query error gives null.
			cursor = db.rawQuery("SELECT * FROM sms", null);
			messages = new ArrayList();
			while (cursor.moveToNext()) {
				MessageRecord m = cursorToMessage(context, cursor);
				if(m!= null)
				messages.add(m);               	
			}
		} catch (Exception e) {
			return null;
		} finally {
			if(cursor != null)
				cursor.close();
		}

		return messages;
	}
	
	/**
	 * Asks the helper for the writable database on every call; on failure db keeps its old value
	 * and false is returned.
	 */
	private static boolean openDatabase() {
		boolean success = false;
		try {
			db = instance.getWritableDatabase();
			success = true;
		} catch (Exception e) {}
		return success;
	}

	@Override
	public void close() {
		// Closes only the shared handle, and does nothing when it is null or already closed.
		if(db != null && db.isOpen())
			db.close();
	}

	@Override
	protected void finalize() throws Throwable {
		if(instance != null)
			instance.close();
		super.finalize();
	}

	public static Cursor getConversations(){
		openDatabase();
		// Returns every conversation row in schema order; the cursor stays open and belongs to the
		// caller.
		Cursor cursor = db.rawQuery("SELECT * FROM conversation;", null);
		return cursor;
	}
}
