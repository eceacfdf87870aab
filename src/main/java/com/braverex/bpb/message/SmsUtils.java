package com.braverex.bpb.message;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Telephony;
import android.telephony.SmsManager;

import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.AppUtils2;

import java.util.ArrayList;

/**
 * The Class SmsUtils.
 * 
 *
 */
public final class SmsUtils {
	
	/**
	 * Gets the message count.
	 *
	 * @param context the context
	 * @param thread_id the thread_id
	 * @return the message count
	 */
	public static int getMessageCount(Context context, int thread_id) {
		int count = 0;
		
		try {
			String str = "SELECT COUNT(_id) FROM sms WHERE thread_id="
					+ String.valueOf(thread_id);
			
			SafeboxMessageDatabase.getInstance(context);
			Cursor cursor = SafeboxMessageDatabase.query(str);
			cursor.moveToFirst();
			count = cursor.getInt(0);
		} catch (Exception e) {
			
		}
		
		return count;
	}
	
	/**
	 * Copy sms to thread.
	 *
	 * @param context the context
	 * @param threadId the source thread id
	 * @param targetThreadId the target thread id
	 * @return the number of copied messages
	 */
	public static int copySmsToThread(Context context, int threadId,
			int targetThreadId) {
		int i = 0;
		long id = threadId;
		Cursor cursor = null;
		
		try {
			cursor =context.getContentResolver()
						.query(Uri.parse("content://sms/"), new String[] { "address", "date", "read", "type", "body" },
								"thread_id=?", new String[] { String.valueOf(id) }, "date DESC");
			SafeboxMessageDatabase.getInstance(context);
			
			while (cursor.moveToNext()) {
				String address = AppUtils.normalizePhone(cursor.getString(0));
				long tmp =SafeboxMessageDatabase
				.insertMessage(context, targetThreadId, address, cursor.getLong(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4), 1, 0, 4);
				if (tmp > -1L) {
					++i;
				}
			}
		} catch (Exception e) {
			return i;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return i;
	}
	
	/**
	 * Delete sms by id.
	 *
	 * @param context the context
	 * @param id the id
	 * @return the int
	 */
	public static int deleteSmsById(Context context, long id) {
		Uri uri = Uri.parse("content://sms/");
		ContentResolver resolver = context.getContentResolver();
		try {
            int sdkVersion = Build.VERSION.SDK_INT;
        } catch (Exception e) {
        }
		return resolver.delete(uri, "_id" + "=" + id,
				null);
	}
	
	/**
	 * Delete sms by address and body.
	 *
	 * @param context the context
	 * @param address the address
	 * @param body the body
	 * @return the int
	 */
	public static int deleteSmsByAddressAndBody(Context context,
			String address, String body) {
		Cursor c = null;
		try {
			String where = "address" + "=? AND " + "body" + " = ?";
			
			ContentResolver contentResolver = context
					.getContentResolver();
			
			Uri uri;
			if (Build.VERSION.SDK_INT >= 19) {
				uri = Telephony.Sms.CONTENT_URI;
			} else {
				uri = Uri.parse("content://sms/");
			}
			
			c = contentResolver.query(uri, new String[] { "_id",
					"address", "body" }, where,
					new String[] { address, body }, null);
			
			if (c != null && c.moveToFirst()) {
				int count;
				do {
					long rowid = c.getLong(0);
					count = contentResolver.delete(ContentUris
							.withAppendedId(uri, rowid), null, null);
					
					if (count < 0) {
						count = contentResolver.delete(
								Uri.parse("content://sms/" + rowid), null,
								null);
					}
					
					if (count < 0) {
						where = "_id" + "=?";
						contentResolver.delete(uri, where,
								new String[] { String.valueOf(rowid) });
						
					}
					
					Intent intent = new Intent();
					intent.setAction("bkav.bsb.SMS_REMOVE_ACTION");
					intent.putExtra("msgid", rowid);
					intent.setPackage("bkav.android.btalk");
					context.sendBroadcast(intent);
				} while (c.moveToNext());
				
				return count;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		return -1;
	}
	
	/**
	 * Read sms from cursor.
	 *
	 * @param cursor the cursor
	 * @return the message record
	 */
	private static MessageRecord readSmsFromCursor(Cursor cursor) {
		MessageRecord record = null;
		try {
			int id = cursor.getInt(0);
			long date = cursor.getLong(1);
			int type = cursor.getInt(2);
			String body = cursor.getString(3);
			
			record = new MessageRecord(id, date, type, body);
		} catch (Exception e) {
		}
		
		return record;
	}
	
	/**
	 * Gets the sms page.
	 *
	 * @param context the context
	 * @param thread_id the thread_id
	 * @param offset the offset
	 * @return the sms page
	 */
	public static ArrayList getSmsPage(Context context, long thread_id,			int offset) {
		ArrayList list = new ArrayList();
		Cursor cursor = null;
		
		try {
			Uri uri = Uri.parse("content://sms/");
			cursor = context.getContentResolver()
					.query(uri, new String[] { "_id", "date", "type", "body" },
							"thread_id=?", new String[] { String.valueOf(thread_id) },
							"date desc limit 12 offset " + offset);
			
			while (cursor.moveToNext()) {
				MessageRecord record = readSmsFromCursor(cursor);
				list.add(record);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return list;
	}
	
	/**
	 * Send sms.
	 *
	 * @param destinationAddress the destination address
	 * @param message the message
	 * @param sentIntent the sent intent
	 * @param deliveryIntent the delivery intent
	 */
	public static void sendSms(String destinationAddress, String message,
			PendingIntent sentIntent, PendingIntent deliveryIntent) {
		AppUtils.writeLog("SEND SMS DEFAULT ADD :" + destinationAddress);
		
		SmsManager manager = SmsManager.getDefault();
		
		ArrayList<String> parts = manager.divideMessage(message);
		ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
		sentIntents.add(sentIntent);
		ArrayList<PendingIntent> deliveryIntents = new ArrayList<PendingIntent>();
		deliveryIntents.add(deliveryIntent);
		
		if (parts.size() > 1) {
			try {
				manager.sendMultipartTextMessage(destinationAddress, null,
						parts, sentIntents, deliveryIntents);
			} catch (Exception e) {
			}
		} else {
			try {
				manager.sendTextMessage(destinationAddress, null, message,
						sentIntent, deliveryIntent);
			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * Checks for sms from address.
	 *
	 * @param context the context
	 * @param phoneNumber the phone number
	 * @return true, if successful
	 */
	public static boolean hasSmsFromAddress(Context context, String phoneNumber) {
		String address = AppUtils2.normalizePhone(phoneNumber);
		
		Uri uri = Uri.parse("content://sms/");
		Cursor c = context.getContentResolver()
				.query(uri, new String[] { "_id" },"address =? or address = ? ",
						new String[] { address, phoneNumber }, null);
		
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					c.close();
					return true;
				}
			} catch (Exception e) {
				
			}
		}
		return false;
	}
	
	/**
	 * Count user sms.
	 *
	 * @param context the context
	 * @param threadId the thread id
	 * @return the int
	 */
	public static int countUserSms(Context context, int threadId) {
		int i = 0;
		try {
			SafeboxMessageDatabase.getInstance(context);
			
			Cursor cursor = SafeboxMessageDatabase
					.query("SELECT count(_id) FROM sms WHERE thread_id="
							+ threadId + " AND user_id=1");
			
			if (cursor.moveToFirst()) {
				i = cursor.getInt(0);
			}
		} catch (Exception e) {
			i = -1;
		}
		return i;
	}
	
	/**
	 * Gets the thread id by address.
	 *
	 * @param context the context
	 * @param phoneNumber the phone number
	 * @return the thread id by address
	 */
	public static int getThreadIdByAddress(Context context, String phoneNumber) {
		int i = 0;
		
		String address = AppUtils2.normalizePhone(phoneNumber);

		Uri uri = Uri.parse("content://sms/");
		Cursor c = context.getContentResolver()
				.query(uri, new String[] { "thread_id" }, "address = ? or address = ?",
						new String[] { address, phoneNumber }, null);
		
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					i = c.getInt(0);
				}
			} catch (Exception e) {
				
			}
			c.close();
		}
		return i;
	}
	
	/**
	 * Checks for record.
	 *
	 * @param context the context
	 * @param id the id
	 * @return true, if successful
	 */
	public static boolean hasRecord(Context context, long id) {
		SafeboxMessageDatabase.getInstance(context);
		return SafeboxMessageDatabase.deleteMessage(id) > 0;
	}
	
	/**
	 * Gets the session id.
	 *
	 * @param context the context
	 * @param address the address
	 * @return the session id
	 */
	public static int getSessionId(Context context, String address) {
		SafeboxMessageDatabase.getInstance(context);
		
		return SafeboxMessageDatabase
				.findThreadId(address);
	}
	
	/**
	 * Gets the conversation cursor.
	 *
	 * @param context the context
	 * @param threadId the thread id
	 * @return the conversation cursor
	 */
	public static Cursor getConversationCursor(Context context,
			int threadId) {
		return context.getContentResolver().query(
				Uri.parse("content://sms/conversations"),
				null,
				"thread_id=?",
				new String[] { String.valueOf(threadId) }, null);
	}
	
	/**
	 * Restore sms.
	 *
	 * @param context the context
	 * @param id the id
	 * @return the uri
	 */
	public static Uri restoreSms(Context context, long id) {
		Uri result = null;
		String address;

		String body;
		long date;
		int type;
		int thread_id;
		ContentResolver resolver = context.getContentResolver();
		Uri uri = Uri.parse("content://sms/");
		
		SafeboxMessageDatabase.getInstance(context);
		
		MessageRecord record = SafeboxMessageDatabase.getMessage(context, id);
		
		try {
			address = record.address;
			date = record.date;
			type = record.type;
			
			body = record.body;
			
			thread_id = getThreadIdByAddress(context, address);
			
			if (thread_id > 0) {
				String where = "body=? and date=? and type=?";
				Cursor c = resolver.query(uri,new String[] { "_id" }, where,
						new String[] { body, String.valueOf(date),
								String.valueOf(type) }, null);
				
				if (c == null || !c.moveToFirst()) {
					ContentValues values = new ContentValues();
					values.clear();
					values.put("thread_id", thread_id);
					values.put("address", address);
					values.put("date", date);
					values.put("read", 1);
					values.put("type", type);
					values.put("body", body);
					values.put("status", -2);
					
					result = resolver.insert(uri, values);
					
					if (result != null && Build.VERSION.SDK_INT <= 20) {
						SafeboxMessageDatabase.deleteMessage(id);
					}
				}
			} else {
				ContentValues values = new ContentValues();
				values.clear();
				values.put("thread_id", thread_id);
				values.put("address", address);
				values.put("date", date);
				values.put("read", 1);
				values.put("type", type);
				values.put("body", body);
				values.put("status", -2);
				
				result = resolver.insert(uri, values);
				
				if (result != null && Build.VERSION.SDK_INT <= 20) {
					SafeboxMessageDatabase.deleteMessage(id);
				}
			}
		} catch (Exception e) {
			result = null;
		}
		return result;
	}
	
	/**
	 * Delete thread sms.
	 *
	 * @param context the context
	 * @param threadId the thread id
	 * @return the int
	 */
	public static int deleteThreadSms(Context context, int threadId) {
		int count = 0;
		Cursor c = null;
		
		try {
			Uri uri = Uri.parse("content://sms/");
			ContentResolver contentResolver = context
					.getContentResolver();
			String where = "thread_id" + "=" + threadId;
			
			c = contentResolver.query(uri, new String[] { "_id",
					"thread_id" }, "thread_id" + " = ?",
					new String[] { String.valueOf(threadId) }, null);
			
			if (c != null) {
				while (c.moveToNext()) {
					SystemClock.sleep(100);
					long smsId = c.getLong(c.getColumnIndex("_id"));
					
					Intent intent = new Intent();
					intent.setAction("bkav.bsb.SMS_REMOVE_ACTION");
					intent.putExtra("msgid", smsId);
					intent.setPackage("bkav.android.btalk");
					context.sendBroadcast(intent);
				}
			}

			count = contentResolver.delete(uri, where, null);
		} catch (Exception e) {
			e.printStackTrace();
			count = -1;
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return count;
	}
	
}
