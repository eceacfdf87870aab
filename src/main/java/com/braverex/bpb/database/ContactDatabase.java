package com.braverex.bpb.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.braverex.bpb.crypto.ByteCipher;
import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.AppUtils;

import java.util.HashMap;

/**
 * The private box's contacts (safebox_contact.db). Names are kept encrypted with ByteCipher;
 * numbers are kept normalized. Changes are announced on CONTENT_URI.
 */
public final class ContactDatabase extends SQLiteOpenHelper {

	public static final Uri CONTENT_URI = Uri.parse("content://bkav.bpb.contentprovider.contact/contacts");
	public static final String[] contactColumns = new String[] {
			"_id", "phone_number", "display_name", "user_id", "call_limit", "account_id" };
	// contacts a user without a licence may keep
	public static final int FREE_LIMIT = 100;

	private static ContactDatabase instance;
	private static Context appContext;
	private static int queryLimit = 0;
	private static final HashMap<String, ContactRecord> cache = new HashMap<>();

	private ContactDatabase(Context context) {
		super(context, "safebox_contact.db", null, 1);
	}

	public synchronized static ContactDatabase getInstance(Context context) {
		if (instance == null) {
			appContext = context.getApplicationContext();
			instance = new ContactDatabase(appContext);
		}
		return instance;
	}

	private static SQLiteDatabase db() {
		return instance.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE contact (_id INTEGER PRIMARY KEY AUTOINCREMENT, phone_number TEXT UNIQUE, "
				+ "display_name TEXT, user_id INTEGER DEFAULT 1, call_limit INTEGER DEFAULT 0, account_id TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		database.execSQL("DROP TABLE IF EXISTS contact");
		onCreate(database);
	}

	private static void changed() {
		synchronized (cache) {
			cache.clear();
		}
		appContext.getContentResolver().notifyChange(CONTENT_URI, null);
	}

	private static String encryptName(String name) {
		try {
			return ByteCipher.encrypt(AppIdLoader.loadAppId(appContext), name == null ? "" : name);
		} catch (Exception e) {
			return name;
		}
	}

	private static ContactRecord cursorToContact(Cursor cursor) {
		String name = cursor.getString(2);
		try {
			name = ByteCipher.decrypt(AppIdLoader.loadAppId(appContext), name);
		} catch (Exception e) {
		}
		ContactRecord contact = new ContactRecord(name, cursor.getString(1));
		contact.id = cursor.getLong(0);
		contact.userId = cursor.getInt(3);
		contact.limit = cursor.getInt(4);
		contact.accountId = cursor.getString(5);
		return contact;
	}

	/** The contact with this number, or null. */
	public static ContactRecord findContact(Context context, String number) {
		getInstance(context);
		String normalized = AppUtils.normalizePhone(number);
		synchronized (cache) {
			if (cache.containsKey(normalized)) {
				return cache.get(normalized);
			}
		}
		ContactRecord contact = null;
		Cursor cursor = db().query("contact", contactColumns, "phone_number=?", new String[] { normalized },
				null, null, null);
		if (cursor.moveToFirst()) {
			contact = cursorToContact(cursor);
		}
		cursor.close();
		synchronized (cache) {
			cache.put(normalized, contact);
		}
		return contact;
	}

	/** The contact with this number, or a new one with this name. */
	public static ContactRecord getContact(Context context, String name, String number) {
		ContactRecord contact = findContact(context, number);
		return contact != null ? contact : new ContactRecord(name, AppUtils.normalizePhone(number));
	}

	/** Adds the contact; -1 when the number is there already. */
	public static long insert(Context context, ContactRecord contact) {
		getInstance(context);
		return insert(context, contact, encryptName(contact.name));
	}

	/** Adds the contact with its name as it is stored (encrypted), as a backup holds it. */
	public static long insert(Context context, ContactRecord contact, String storedName) {
		getInstance(context);
		ContentValues values = new ContentValues();
		values.put("phone_number", AppUtils.normalizePhone(contact.number));
		values.put("display_name", storedName);
		values.put("user_id", contact.userId);
		values.put("call_limit", contact.limit);
		values.put("account_id", contact.accountId);
		long id = db().insert("contact", null, values);
		if (id > -1) {
			contact.id = id;
			changed();
		}
		return id;
	}

	public static int updateContact(Context context, ContactRecord contact) {
		getInstance(context);
		ContentValues values = new ContentValues();
		values.put("display_name", encryptName(contact.name));
		values.put("call_limit", contact.limit);
		int rows = db().update("contact", values, "phone_number=?",
				new String[] { AppUtils.normalizePhone(contact.number) });
		changed();
		return rows;
	}

	/** Removes the contact; the number of rows removed. */
	public static int deleteContact(Context context, String number) {
		getInstance(context);
		int rows = db().delete("contact", "phone_number=?", new String[] { AppUtils.normalizePhone(number) });
		changed();
		return rows;
	}

	/** Every contact (phone_number, display_name encrypted), at most FREE_LIMIT without a licence. */
	public static Cursor queryAll() {
		return db().query("contact", contactColumns, null, null, null, null, "_id",
				queryLimit > 0 ? String.valueOf(queryLimit) : null);
	}

	public static int getContactCount() {
		Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM contact", null);
		int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return count;
	}

	/** Without a licence only the first FREE_LIMIT contacts are listed. */
	public static void applyFreeLimits() {
		queryLimit = FREE_LIMIT;
	}

	public static void clearCache() {
		synchronized (cache) {
			cache.clear();
		}
	}

	public static void clear(Context context) {
		getInstance(context);
		db().delete("contact", null, null);
		changed();
	}
}
