package com.braverex.bpb.contact;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The phone book (ContactsContract) for the tests: Robolectric has no contacts provider. Raw contacts
 * and their data rows; a contact is its one raw contact; the phone lookup matches the number as written.
 */
public class PhoneBookProvider extends ContentProvider {
    private static final String NAME = "'vnd.android.cursor.item/name'";
    private static final String PHONE = "'vnd.android.cursor.item/phone_v2'";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_type, account_name)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype, data1, data2)");
        db.execSQL("CREATE VIEW contacts AS SELECT contact_id AS _id, (SELECT data1 FROM data WHERE raw_contact_id = r._id AND mimetype = "
                + NAME + ") AS display_name, (SELECT COUNT(*) FROM data WHERE raw_contact_id = r._id AND mimetype = " + PHONE
                + ") AS has_phone_number FROM raw_contacts r");
        db.execSQL("CREATE VIEW phones AS SELECT d._id, d.raw_contact_id, d.data1, d.data1 AS number, c._id AS contact_id, c.display_name"
                + " FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id JOIN contacts c ON c._id = r.contact_id WHERE d.mimetype = " + PHONE);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String path = uri.getPathSegments().get(0);
        if (path.equals("phone_lookup")) {
            return db.rawQuery("SELECT contact_id AS _id, number, display_name, NULL AS photo_id FROM phones WHERE number = ?",
                    new String[] { uri.getLastPathSegment() });
        }
        if (path.equals("contacts") && uri.getPathSegments().size() > 1) {
            return db.query("contacts", projection, "_id = ?", new String[] { uri.getLastPathSegment() }, null, null, null);
        }
        String table = path.equals("data") && uri.getPathSegments().size() > 1 ? "phones" : path;
        return db.query(table, projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(uri.getPathSegments().get(0), null, values);
        if (uri.getPathSegments().get(0).equals("raw_contacts")) {
            db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = " + id);
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        String table = uri.getPathSegments().get(0);
        if (table.equals("raw_contacts")) {
            db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts WHERE " + selection + ")", args);
        }
        return db.delete(table, selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(uri.getPathSegments().get(0), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
