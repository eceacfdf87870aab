/*
 * Static helpers around the Android contacts provider, the SIM's ADN table and the app's
 * ContactDatabase. They place a call, insert a phone-book contact, and look up whether a number
 * exists, its name, its stored form or its contact ids. Phone-book lookups go through
 * PhoneLookup's filter URI. hasContact and getNameFromContacts fall back to a suffix match against
 * SIM entries when that finds nothing. The database lookups return null on any failure, including
 * a miss.
 */
package com.braverex.bpb.contact;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.main.AppUtils;

import java.util.ArrayList;

public final class ContactUtils {

    public ContactUtils() {}

    public static void call(Context context, String number) {
        try {
            // ACTION_CALL dials directly and needs the CALL_PHONE permission. A SecurityException
            // or missing handler is caught and only printed.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse((new StringBuilder("tel:")).append(number).toString()));
            context.startActivity(intent);
        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    public static boolean addContact(Context context, String name,
            String number) {
        // Becomes false only when applyBatch throws one of the two checked exceptions caught
        // below. Runtime exceptions propagate to the caller.
        boolean flag = true;
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

		// Null account type and name create a raw contact that belongs to no sync account.
		ops.add(ContentProviderOperation
				.newInsert(ContactsContract.RawContacts.CONTENT_URI)
				.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE,
						null)
				.withValue(ContactsContract.RawContacts.ACCOUNT_NAME,
						null).build());

		// name
		ops.add(ContentProviderOperation
				.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(
						ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
						0)
				.withValue(
						ContactsContract.Data.MIMETYPE,
						ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
				.withValue(
						ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
						name).build());
		// Phone
		ops.add(ContentProviderOperation
				.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(
						ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
						0)
				.withValue(
						ContactsContract.Data.MIMETYPE,
						ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
				.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,
						number)
				.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
						ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
				.build());
		
		try {
			context.getContentResolver().applyBatch(
					ContactsContract.AUTHORITY, ops);
			
		} catch (OperationApplicationException e) {
			flag = false;
		} catch (RemoteException e) {
			flag = false;
		}
       
        return flag;
    }

    public static final boolean hasContact(Context context, String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));
        String[] projection = new String[] { ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.NUMBER,
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.PHOTO_ID };
        Cursor cursor = context.getContentResolver().query(uri, projection,
                null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // SIM fallback: a leading 0 is dropped from each SIM number, which then matches if the
        // queried number ends with it and is fewer than 6 characters longer. For example, SIM
        // 0123456789 becomes 123456789 and matches +99123456789, which is 3 longer.
        Uri uriSim = Uri.parse("content://icc/adn");
        try {
            cursor = context.getContentResolver().query(uriSim, null, null,
                    null, null);
            while (cursor.moveToNext()) {
                String number1 = cursor.getString(cursor
                        .getColumnIndex("number"));
                if (number1.startsWith("0")) {
                    number1 = number1.substring(1, number1.length());
                }
                if (number.endsWith(number1)) {
                    // The length limit stops short SIM entries from matching. SIM 5678 against
                    // 0912345678 differs by 6, so it does not match.
                    if (number.length() - number1.length() < 6) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public static final String getContactName(Context context, String number) {
        String name = null;
        try {
			ContactDatabase.getInstance(context);
			ContactRecord record = ContactDatabase.findContact(context, number);
			// findContact returns null on a miss, so reading record.name throws and the catch
			// turns that into a null result.
			name = record.name;
		} catch (Exception e) {
			name = null;
		}
        return name;
    }
	public static final String getNumberFromDatabase(Context context,
			String number) {
		String storedNumber = null;
		try {
			// Unlike getContactName, the number is normalized first so it matches the form in
			// which the importer stores numbers.
			String phone = AppUtils.normalizePhone(number);
			ContactDatabase.getInstance(context);
			ContactRecord record = ContactDatabase.findContact(context, phone);
			storedNumber = record.number;
		} catch (Exception e) {
			storedNumber = null;
		}
		return storedNumber;
	}
	public static final String getNameFromContacts(Context context,
			String number) {
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number));
		String[] projection = new String[] { ContactsContract.PhoneLookup._ID,
				ContactsContract.PhoneLookup.NUMBER,
				ContactsContract.PhoneLookup.DISPLAY_NAME,
				ContactsContract.PhoneLookup.PHOTO_ID };
		Cursor cursor = context.getContentResolver().query(uri, projection,
				null, null, null);
		try {
			if (cursor.moveToFirst()) {
				// Index 2 is DISPLAY_NAME in the projection above.
				String name = cursor.getString(2);
				return name;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		Uri uriSim = Uri.parse("content://icc/adn");
		try {
			cursor = context.getContentResolver().query(uriSim, null, null,
					null, null);

			while (cursor.moveToNext()) {
				String number1 = cursor.getString(cursor
						.getColumnIndex(ContactsContract.PhoneLookup.NUMBER));
				if (number1.startsWith("0")) {
					number1 = number1.substring(1, number1.length());
				}
				if (number.endsWith(number1)) {
					if (number.length() - number1.length() < 6) {
						String name = cursor.getString(cursor
								.getColumnIndex("name"));
						return name;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Returns an empty string rather than null when neither source matches.
		return "";
	}

	/**
	 * Returns the PhoneLookup _ID values of every phone-book match, or null when there is no match
	 * or the query returns no cursor. If a read fails partway, the partly filled array is
	 * returned, with zeros in the unread slots.
	 */
	public static final long[] getContactIds(Context context, String number) {
		long[] contacts = null;
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number));
		String[] projection = new String[] { ContactsContract.PhoneLookup._ID };
		Cursor cursor = context.getContentResolver().query(uri, projection,
				null, null, null);
		if (cursor != null) {
			int count = cursor.getCount();
			if (count > 0) {
				contacts = new long[count];
				for (int i = 0; i < count; i++) {
					try {
						cursor.moveToNext();
						contacts[i] = cursor.getLong(0);
					} catch (Exception e) {
						cursor.close();
						return contacts;
					} catch (Throwable e) {
						cursor.close();
						throw e;
					}
				}
				cursor.close();
			}
		}

		return contacts;
	}
	/**
	 * Returns the number exactly as the phone book stores it for the first match, or null.
	 * ContactDeleteTask uses this value to match data1.
	 */
	public static final String getContactNumber(Context context,
			String number) {
		String contacts = null;
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number));
		String[] projection = new String[] { ContactsContract.PhoneLookup._ID,ContactsContract.PhoneLookup.NUMBER };
		Cursor cursor = context.getContentResolver().query(uri, projection,
				null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToNext()) {
					return cursor.getString(1);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		return contacts;
	}
}
