package com.braverex.bpb.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The contacts of a backup being restored: the contact table of tmpCon.db.
 */
public final class CallLogStore {
	private static CallLogStore instance;
	private SQLiteDatabase database;

	private CallLogStore(Context context) {
		database = SQLiteDatabase.openDatabase(context.getDatabasePath("tmpCon.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	public synchronized static CallLogStore getInstance(Context context) {
		if (instance == null || !instance.database.isOpen()) {
			instance = new CallLogStore(context);
		}
		return instance;
	}

	/** The contacts as they were saved: names still encrypted. */
	public static ArrayList<ContactRecord> getContacts(Context context) {
		ArrayList<ContactRecord> list = new ArrayList<>();
		Cursor cursor = getInstance(context).database.query("contact", ContactDatabase.contactColumns, null, null,
				null, null, null);
		while (cursor.moveToNext()) {
			ContactRecord contact = new ContactRecord(cursor.getString(2), cursor.getString(1));
			contact.userId = cursor.getInt(3);
			contact.limit = cursor.getInt(4);
			contact.accountId = cursor.getString(5);
			list.add(contact);
		}
		cursor.close();
		return list;
	}

	public void close() {
		database.close();
	}
}
