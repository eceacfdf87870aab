package app.backup;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Goes through the phone's contacts one at a time; the writer puts each into Cts.bkm.
 */
public final class ContactExporter {
	private final Context context;
	private ContactWriter writer;
	private Cursor cursor;
	public String lastError = "";

	public ContactExporter(Context context) {
		this.context = context;
	}

	public void setWriter(ContactWriter writer) {
		this.writer = writer;
	}

	public boolean open(Uri uri) {
		cursor = context.getContentResolver().query(uri,
				new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
		if (cursor == null) {
			lastError = "No contacts provider";
			return false;
		}
		return true;
	}

	public int count() {
		return cursor.getCount();
	}

	public boolean isFinished() {
		return cursor.isLast() || cursor.getCount() == 0 || cursor.isAfterLast();
	}

	/** Writes the next contact. */
	public boolean next() {
		if (!cursor.moveToNext()) {
			lastError = "No more contacts";
			return false;
		}
		String id = cursor.getString(0);
		try {
			writer.write(cursor.getString(1),
					values(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.NUMBER,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id),
					values(ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.CommonDataKinds.Email.ADDRESS,
							ContactsContract.CommonDataKinds.Email.CONTACT_ID, id));
			return true;
		} catch (IOException e) {
			lastError = e.getLocalizedMessage();
			return false;
		}
	}

	private List<String> values(Uri uri, String column, String idColumn, String id) {
		List<String> values = new ArrayList<>();
		Cursor data = context.getContentResolver().query(uri, new String[] { column }, idColumn + " = ?",
				new String[] { id }, null);
		if (data != null) {
			while (data.moveToNext()) {
				if (data.getString(0) != null) {
					values.add(data.getString(0));
				}
			}
			data.close();
		}
		return values;
	}

	public void close() {
		if (cursor != null) {
			cursor.close();
		}
		if (writer != null) {
			writer.close();
		}
	}
}
