/*
 * Removes phone-book entries for each number in a list on a background thread, then starts a
 * DbCheckTask. For each number, ContactUtils resolves the number as stored in the phone book and
 * the matching contact ids. If the owning raw contact has fewer than two Data rows, every raw
 * contact under those contact ids is deleted; otherwise only the matching phone Data row is
 * deleted. After each number it publishes a running count of numbers examined.
 */
package com.braverex.bpb.contact;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.braverex.bpb.backup.DbCheckTask;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContactDeleteTask extends AsyncTask {

    /**
     * Elements are cast to String. A failed cast is caught by the per-number catch, which returns
     * and skips the remaining numbers.
     */
    ArrayList numbers;
    private Context context;
    private int processedCount;
    boolean reloadAfter;

    public ContactDeleteTask(Context context1, ArrayList arraylist,
            boolean flag) {
    				numbers = arraylist;
				context = context1;
				processedCount = 0;
				reloadAfter = flag;
        
    }

    
	// Xoa[delete] danh ba
	private Void deleteContacts() {
		// Cancellation is checked once, before the loop, and not between numbers.
		if (!isCancelled()) {
			for (Iterator iterator = numbers.iterator(); iterator.hasNext();) {
				try {
					String number = (String) iterator.next();
					long[] aLong = null;
					String phone = ContactUtils.getContactNumber(context, number);
					// getContactNumber returns null when the phone book has no match. In that case
					// the number is only counted, and nothing is deleted.
					if (phone != null) {
						aLong = ContactUtils.getContactIds(context, number);
						if (aLong != null) {
							// Finds the raw contact id of the first Data row whose data1 equals
							// the stored number string.
							Cursor cursor = context
									.getContentResolver()
									.query(ContactsContract.Data.CONTENT_URI,
											new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER,
													ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID },
											"data1= ?", new String[] { phone }, null);
							cursor.moveToNext();
							int person = cursor
									.getInt(cursor
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID));
							Cursor cursor1 = context
									.getContentResolver()
									.query(ContactsContract.Data.CONTENT_URI,
											new String[] { ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID },
						                     "raw_contact_id= ?",
											new String[] { person + "" }, null);
							// Fewer than two Data rows means the phone row is all that raw contact
							// holds. So each contact id from getContactIds has all its raw
							// contacts deleted; for example, ids [12] delete every raw contact
							// whose contact_id is 12.
							if (cursor1.getCount() < 2) {
									// Xoa tat ca lien lac co so nay
								for (int j = 0; j < aLong.length; j++) {
									long personId = aLong[j];
									ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
									ops.add(ContentProviderOperation
											.newDelete(ContactsContract.RawContacts.CONTENT_URI)
											.withSelection(
													"contact_id =?",
													new String[] { String.valueOf(personId) })
											.build());
									// Each contact id is deleted in its own batch. A failure is
									// swallowed and the next id is still tried.
									try {
										
										context.getContentResolver().applyBatch(ContactsContract.AUTHORITY,ops);
										
									} catch (Exception e) {
									}
								}
							} else {
								// Here the raw contact has other data, so only the phone row is
								// removed and the contact itself survives.
								Cursor phones = context
										.getContentResolver()
										.query(ContactsContract.Data.CONTENT_URI,
												new String[] { ContactsContract.CommonDataKinds.Phone._ID },
												
							                    "data1= ?",
												new String[] { phone },
												null);
								if (phones.moveToNext()) {
									int phoneId = phones.getInt(phones
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));

									ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
									// The selection also requires the phone MIME type and the same
									// number, so a row with that _ID but another kind or number is
									// not deleted.
									ops.add(ContentProviderOperation
											.newDelete(ContactsContract.Data.CONTENT_URI)
											.withSelection(
													ContactsContract.Data._ID + "=? and "
															+ ContactsContract.Data.MIMETYPE + "=? and "
															+ ContactsContract.CommonDataKinds.Phone.NUMBER + "=?",
													new String[] { String.valueOf(phoneId),
															ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, phone })
											.build());
									try {
										context.getContentResolver().applyBatch(ContactsContract.AUTHORITY,
														ops);
									} catch (Exception e) {
										e.printStackTrace();
									} finally {
										phones.close();
									}
								}
							}
							cursor.close();
						}
					}
					// Increments even when nothing was found or deleted, so progress counts
					// numbers examined, not deletions.
					processedCount++;
					publishProgress(new Integer[] { Integer.valueOf(processedCount) });
				} catch (Exception e) {
					// Any other failure for a number ends the whole run. onPostExecute still runs
					// and starts the DbCheckTask.
					return null;
				}
			}
		}
		return null;
	}

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return deleteContacts();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        DbCheckTask dbchecktask1 = new DbCheckTask(context);
        Void avoid[] = new Void[3];
        avoid[0] = null;
        avoid[1] = null;
        avoid[2] = null;
        dbchecktask1.execute(avoid);
        super.onPostExecute(obj);
    }

}
