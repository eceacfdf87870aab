/*
 * Stores messages and conversation rows in "safebox_message.db", encrypting message bodies and
 * conversation snippets with the AppIdLoader byte key before writing them. getInstance must be
 * called first; every static method then opens or reuses one shared writable handle. Reads go
 * through cursorToMessage or cursorToMessageDecrypted, which decrypt rows whose encrypt flag is
 * nonzero. For rows stored with flag 0 they rewrite the body encrypted through updateBody and
 * return the plain text. sms.thread_id refers to a conversation _id, and deleting a thread's
 * messages and deleting its conversation row are separate calls. Most methods catch errors and
 * return 0, -1 or null, but the delete methods, query and markThreadRead let errors propagate.
 */
package com.braverex.bpb.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.PhoneNumberUtils;

import com.braverex.bpb.contact.ContactUtils;
import com.braverex.bpb.crypto.ByteCipher;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.AppUtils2;
import com.braverex.bpb.message.MessageRecord;

import java.util.ArrayList;

public final class SafeboxMessageDatabase extends SQLiteOpenHelper {
	
	/**
	 * Adds an encrypt flag at index 4; its message counterpart has no such column.
	 */
	public static final String[] conversationColumns = new String[] {"_id", "msg_count", "snippet", "user_id", "encrypt"};
	/**
	 * The cursor readers fetch columns 0 to 10 by position, so this order must match the table and
	 * any explicit column list.
	 */
	public static final String[] smsColumns = new String[] {"_id", "thread_id", "address", "date", "read", "type", "body", "user_id", "encrypt", "data_type", "status"};
	
	private static SafeboxMessageDatabase instance;
	private static SQLiteDatabase db;
	
	private SafeboxMessageDatabase(Context context) {
		super(context, "safebox_message.db", null, 1);
	}

	/*
	 * get total message in database
	 */
	public static int getMessageCount() {
		int count = 0;
		openDatabase();
		try {
			String query = "select count(*) from sms";
			Cursor cursor = db.rawQuery(query, null);
			cursor.moveToFirst();
			// count(*) always yields one row; 0 is returned only when an error occurs.
			count = cursor.getInt(0);
		} catch (Exception e) {}
		return count;
	}
	
	/*
	 * get total number of message in a thread
	 */
	public static int getThreadMessageCount(int threadId) {
		int count = 0;
		openDatabase();
		try {
			// Reads msg_count from the conversation whose _id is threadId; 0 when there is no such
			// row or on error.
			String query = "SELECT msg_count FROM conversation WHERE _id="
					+ threadId;

			Cursor cursor = db.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} catch (Exception e) {}
		return count;
	}
	
	/*
	 * delete 1 message by id
	 */
	public static int deleteMessage(long messageId) {
		openDatabase();
		// Returns the number of rows removed, at most 1 per id.
		return db.delete("sms", "_id=?", new String[] { String.valueOf(messageId) });
	}
	
	/*
	 * update message status
	 */
	public static int updateStatus(long messageId, int status) {
		openDatabase();
		int result = -1;
		try {
			ContentValues values = new ContentValues();
			values.put("status", status);
			// Returns the rows changed, so 0 for an unknown id and -1 only when an exception
			// occurs.
			result = db.update("sms", values, "_id=?", new String[] { String.valueOf(messageId)});
		} catch (Exception e) {}
		return result;
	}
	
	/*
	 * encrypt message content and save into database
	 */
	public static int updateBody(Context context, long messageId, String body) {
		openDatabase();
		int result = -1;
		try {
			ContentValues values = new ContentValues();
			byte [] byteKey = AppIdLoader.loadAppId(context);
			String encrypted = ByteCipher.encrypt(byteKey, body);
			// Setting the flag together with the ciphertext tells later readers to decrypt; if
			// encryption throws, nothing is written and -1 is returned.
			values.put("encrypt", 1);
			values.put("body", encrypted);
			result = db.update("sms", values, "_id=?", new String[] { String.valueOf(messageId) });
		} catch (Exception e) {
		}
		return result;
	}
	
	/*
	 * encrypt thread body and save into database
	 */
	public static int updateThread(Context context, String body, int msgCount, int threadId) {
		openDatabase();
		int result = -1;
		try {
			ContentValues values = new ContentValues();
			byte [] byteKey = AppIdLoader.loadAppId(context);
			String encrypted = ByteCipher.encrypt(byteKey, body);
			values.put("snippet", encrypted);
			values.put("msg_count", msgCount);
			values.put("encrypt", 1);
			AppUtils.writeLog("updateThread Complete");
			// threadId matches conversation._id; the snippet is replaced by the encrypted body and
			// msg_count is overwritten, not incremented.
			result = db.update("conversation", values, "_id=?", new String[] { String.valueOf(threadId)});
		} catch (Exception e) {
		}
		return result;
	}
	/*
	 * find thread by phone number, 0 if none matches
	 */
	public static int findThreadId(String address) {
		openDatabase();
		Cursor cursor = null;
		// Scans sms rows in query order and returns the first thread_id whose address
		// PhoneNumberUtils.compare matches, so formatting differences are tolerated; 0 when
		// nothing matches, -1 if the query throws.
		int threadId = -1;
		try {
			cursor = db.rawQuery ("SELECT * FROM sms", null);
			if(cursor != null) {
				int addressIndex 	= cursor.getColumnIndex("address");
				int threadIdIndex = cursor.getColumnIndex("thread_id");
				while(cursor.moveToNext()) {
					if(PhoneNumberUtils.compare(cursor.getString(addressIndex), address)) {
						return cursor.getInt(threadIdIndex);
					}
				}
			}
			threadId = 0;
		} catch (Exception e) {}
		return threadId;
	}
	
	/*
	 * insert message to database
	 */
	public static long insertMessage(Context context, int thread_id, String address,
			long date, int read, int type, String body,
			int user_id, int data_type, int status) {
		long result = -1;
		openDatabase();
		// A null context skips the insert entirely and returns -1.
		if (context != null) {
			try {
				ContentValues values = new ContentValues();
				values.put("thread_id", thread_id);
				// The address is normalized before storage, and the table's unique (address, date,
				// user_id) rule makes a repeated message throw; that error is caught and -1 is
				// returned.
				values.put("address", AppUtils.normalizePhone(address));
				values.put("date", date);
				values.put("read", read);
				values.put("type", type);
				values.put("data_type", data_type);
				values.put("status", status);

				byte[] byteKey = AppIdLoader.loadAppId(context);
				String encrypted = ByteCipher.encrypt(byteKey, body);
				values.put("encrypt", 1);
				values.put("body", encrypted);
				values.put("user_id", user_id);
				// On success the result is the new sms _id.
				result = db.insertOrThrow("sms", null, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/*
	 * insert new thread into database
	 */
	public static long insertThread(Context context, String body, int msgCount) {
		openDatabase();
		long result = -1;
		try {
			ContentValues values = new ContentValues();
			byte [] byteKey = AppIdLoader.loadAppId(context);
			String encrypted = ByteCipher.encrypt(byteKey, body);
			values.put("encrypt", 1);
			values.put("snippet", encrypted);
			values.put("msg_count", msgCount);
			values.put("user_id", 1);
			
			result = db.insertOrThrow("conversation", null, values);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Built once; later calls reuse it regardless of the context passed.
	 */
	public synchronized static SafeboxMessageDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new SafeboxMessageDatabase(context);
		}
		return instance;
	}

	public static MessageRecord getMessage(Context context, long messageId) {
		Cursor cursor = null;
		openDatabase();
		try {
			// Selecting smsColumns explicitly keeps the positions that cursorToMessage reads.
			cursor = db.query("sms", smsColumns,
					"_id=?", new String[] { String.valueOf(messageId) },
					null, null, null, null);

			if (cursor.moveToFirst()) {
				return cursorToMessage(context, cursor);
			}
		} catch (Exception e) {
			return null;
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return null;
	}

	/**
	 * Builds a record without a contact name. When the encrypt flag is 0 it encrypts the stored
	 * row through updateBody but returns the stored text and flag 0 in the record. A decryption or
	 * read error makes it return null.
	 */
	private static MessageRecord cursorToMessage(Context context, Cursor cursor) {
		MessageRecord message = null;
		try {
			long id = cursor.getLong(0);
			int thread_id = cursor.getInt(1);
			
			String address = cursor.getString(2);
			
			long date = cursor.getLong(3);
			int read = cursor.getInt(4);
			int type = cursor.getInt(5);
			
			String body = cursor.getString(6);
			long encrypt = cursor.getLong(8);
			int data_type = cursor.getInt(9);
			int status = 0;
			try {
				// Kept separate so a failure reading status leaves 0 instead of failing the
				// record.
				status = cursor.getInt(10);
			} catch (Exception e) {
			}
			
			byte[] byteKey = AppIdLoader.loadAppId(context);
			if(encrypt == 0) {
				// stored as plain text: encrypt it in place
				updateBody(context, id, body);
			} else {
				// A decryption exception skips the constructor, so the method returns null for
				// this row.
				body = ByteCipher.decrypt(byteKey, body);				
			}
			
			message = new MessageRecord(id, thread_id, address, date, read, type, body, encrypt, data_type, status);

		} catch (Exception e) {}
		return message;
	}

	public static ArrayList getMessagesByThread(Context context,int threadId) {
		Cursor cursor = null;
		ArrayList messages;
		openDatabase();

		try {
			// Oldest first by date; a row whose conversion fails is still added to the list as
			// null.
			cursor = db.query("sms", smsColumns, 
					"thread_id=?", new String[] { String.valueOf(threadId) },
					null, null, "date", null);

			messages = new ArrayList();
			while (cursor.moveToNext()) {
				MessageRecord m = cursorToMessage(context, cursor);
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
	 * Returns one page newest first: for example, number 20 with offset 40 skips the 40 newest
	 * messages and returns the next 20.
	 */
	public static ArrayList getMessagesByThreadPage(Context context,int threadId, int number, int offset) {
		Cursor cursor = null;
		ArrayList messages;
		openDatabase();

		try {
			String query = "SELECT * FROM sms "+
					"WHERE thread_id='"+threadId+"' ORDER BY date DESC LIMIT "+number+" offset "+offset;

			cursor = db.rawQuery(query, null);

			messages = new ArrayList();
			while (cursor.moveToNext()) {
				// The decrypting variant also fills in the contact name for each record.
				MessageRecord m = cursorToMessageDecrypted(context, cursor);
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

	/*
	 *  delete a conversation (all messages with the same thread_id)
	 */
	public static int deleteThread(int thread_id) {
		openDatabase();
		// Removes only sms rows; the conversation row stays until deleteConversation is called.
		return db.delete("sms", "thread_id=?", new String[] { String.valueOf(thread_id)});
	}

	/*
	 * get thread id of the latest message with a phone number
	 */
	public static int getLatestThreadId(String phoneNumber) {
		int thread = 0;
		openDatabase();
		try {
			// Matches either the normalized or the raw form of the number and takes the newest by
			// date; 0 when none match, -1 on error.
			String query = "SELECT thread_id FROM sms WHERE address = ? or address = ? order by date desc limit 1";
			
			Cursor cursor = db.rawQuery(query, new String[] {
					String.valueOf(AppUtils2.normalizePhone(phoneNumber)), String.valueOf(phoneNumber) });
			if (cursor.moveToFirst()) {
				thread = cursor.getInt(0);
			}
		} catch (Exception e) {
			thread = -1;
		}
		return thread;
	}
	
	/*
	 * insert thread id with user id
	 */
	public static long insertThreadForUser(Context context, String body,
			int user_id) {
		openDatabase();
		long result = -1;
		try {
			ContentValues values = new ContentValues();
			byte[] byteKey = AppIdLoader.loadAppId(context);
			String encrypted = ByteCipher.encrypt(byteKey, body);
			values.put("encrypt", 1);
			values.put("snippet", encrypted);
			// A conversation created here starts at a count of 1, for the single message that
			// opens it.
			values.put("msg_count", 1);
			values.put("user_id", user_id);

			result = db.insertOrThrow("conversation", null, values);
		} catch (Exception e) {
		}
		return result;
	}
	
	/*
	 * get latest message in a thread
	 */
	public static MessageRecord getLatestMessage(Context context, int threadId) {
		MessageRecord message = null;
		openDatabase();
		Cursor cursor = null;

		try {
			String query = "SELECT * FROM sms "+
					"WHERE thread_id='"+threadId+"' ORDER BY date DESC";

			// Every message in the thread is fetched newest first, but only the first row is
			// converted.
			cursor = db.rawQuery(query, null);

			if(cursor.moveToFirst()) {
				message = cursorToMessageDecrypted(context, cursor);
			} else {
				message = null;
			}

		} catch (Exception e) {
			message = null;
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return message;
	}
	/**
	 * Same as cursorToMessage, plus a contact-name lookup passed to the record; the same
	 * plain-text rows are encrypted in place here.
	 */
	private static MessageRecord cursorToMessageDecrypted(Context context, Cursor cursor) {
		MessageRecord message = null;
		try {
			long id = cursor.getLong(0);
			int thread_id = cursor.getInt(1);
			
			String address = cursor.getString(2);
			
			//Lấy tên danh bạ
			String person = ContactUtils.getContactName(context, address);
			
			long date = cursor.getLong(3);
			int read = cursor.getInt(4);
			int type = cursor.getInt(5);
			
			String body = cursor.getString(6);
			long encrypt = cursor.getLong(8);
			int data_type = cursor.getInt(9);
			int status = 0;
			try {
				status = cursor.getInt(10);
			} catch (Exception e) {}
			
			if(encrypt == 0) {
				// stored as plain text: encrypt it in place
				updateBody(context, id, body);
			} else {
				byte[] byteKey = AppIdLoader.loadAppId(context);
				body = ByteCipher.decrypt(byteKey, body);				
			}
			
			message = new MessageRecord(id, thread_id, address, person, date, read, type, body, encrypt, data_type ,status);
		} catch (Exception e) {}
		return message;
	}

	private static boolean openDatabase() {
		boolean success = false;
		try {
			// Reuses an open handle and asks the helper again only when it is missing or closed.
			if (db == null || (db != null && !db.isOpen())) {
				db = instance.getWritableDatabase();
			}			
			success = true;
		} catch (Exception e) {}
		return success;
	}
	
	/*
	 * delete a conversation
	 */
	public static int deleteConversation(int threadId) {
		openDatabase();
		// Removes the conversation row only; its sms rows remain until deleteThread is called.
		return db.delete("conversation", "_id=?", new String[] { String.valueOf(threadId) });
	}
	
	/*
	 * Query from sql
	 */
	public static Cursor query(String sql) {
		openDatabase();

		// Runs the given SQL with no bound arguments; the caller must close the returned cursor,
		// and errors propagate.
		Cursor cursor = db.rawQuery(sql, null);

		return cursor;
	}
	
	/*
	 * mark a thread read
	 */
	public static int markThreadRead(int threadId) {
		openDatabase();
		int result = 0;
		ContentValues values = new ContentValues();
		values.put("read", 1);
		// Only unread rows of the thread change, so the result counts messages that were newly
		// marked read.
		result = db.update("sms", values, "thread_id=? and read=?", new String[] { String.valueOf(threadId), "0" });
		return result;
	}

	@Override
	protected void finalize() throws Throwable {
		if(instance != null)
			instance.close();
		super.finalize();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL("create table if not exists conversation (" +
					"_id integer primary key autoincrement," +
					conversationColumns[1] + " integer," +
					conversationColumns[2] + " text," +
					conversationColumns[3] + " integer," +
					conversationColumns[4] + " long);");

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
					smsColumns[10] + " integer,unique (address, date, user_id));");
		} catch (Exception e) {}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			// Upgrading drops both tables and all stored messages; if a drop throws, onCreate is
			// skipped.
			db.execSQL("drop table conversation");
			db.execSQL("drop table sms");
			onCreate(db);
		} catch (Exception e) {}
	}

}
