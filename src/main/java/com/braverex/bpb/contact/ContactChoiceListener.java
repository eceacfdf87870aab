/*
 * Handles the choice of one phone number from a dialog. The chosen number is normalized and a save
 * task with the restore flag set is started for it. The stored contacts are then searched for
 * activity.contactNumber. If it is found, an exists toast is shown, plus the result dialog when
 * the number has call log or SMS entries. If not, a new ContactRecord is inserted, and the added
 * dialog is shown when logs exist. In every case the list and the paging counters are reset and a
 * new ContactLoadTask reloads the contacts.
 */
package com.braverex.bpb.contact;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.Toast;

import com.braverex.bpb.call.CallLogUtils;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.message.SmsUtils;
import com.braverex.bpb.resources.StringResources;

import java.util.ArrayList;

/**
 * Chon so dien thoai can add vao danh ba
 * 
 */
final class ContactChoiceListener implements DialogInterface.OnClickListener {
	final ContactPrivateActivity activity;
	final CharSequence[] sequences;
	
	ContactChoiceListener(ContactPrivateActivity contactPrivateActivity, CharSequence[] phoneNumbers) {
		activity = contactPrivateActivity;
		sequences = phoneNumbers;
	}
	public final void onClick(DialogInterface dialog, int which) {
		// The which index comes from the dialog and selects from the array passed in; the chosen
		// text becomes the activity's shared normalizedNumber.
		activity.normalizedNumber = sequences[which].toString();

		// An empty choice skips saving but still reloads the list at the end.
		if (!activity.normalizedNumber.equals("")) {
			// Add contact
			boolean isRestore = true;
			ArrayList list = new ArrayList();
			activity.normalizedNumber = AppUtils.normalizePhone(activity.normalizedNumber);
			ContactRecord r = new ContactRecord(activity.contactName, activity.normalizedNumber);
			// The list holds the number string, not the record, and it always has exactly one
			// element at this point.
			list.add(activity.normalizedNumber);

			if (list.size() > 0)
				ContactPrivateActivity.contactManager.newSaveTask(ContactPrivateActivity.appContext, list, isRestore).execute(null, null, null);

			ContactRecord r1 = ContactDatabase.findContact(ContactPrivateActivity.appContext, activity.contactNumber);
			if (r1 != null) {
				// neu co, bao da ton tai
				Toast.makeText(ContactPrivateActivity.appContext, ContactPrivateActivity.appResources.getString(StringResources.contact_exist), Toast.LENGTH_SHORT).show();

				boolean flag = false;
				for (int z = 0; z < list.size(); z++) {
					String n = (String) list.get(z);
					if (CallLogUtils.hasCallLog(ContactPrivateActivity.appContext, n) || SmsUtils.hasSmsFromAddress(ContactPrivateActivity.appContext, n)) {
						flag = true;
						break;
					}
				}
				if (flag) {
					ContactPrivateActivity.showAddResultDialog(list, 0);
				}
			} else {
				// An insert result below 0 counts as failure and shows the same exists toast as
				// the found case.
				if (ContactDatabase.insert(ContactPrivateActivity.appContext, r) > -1) {
					// neu them vao DB thanh cong, khoi phuc nhung so tuong thinh trong calllog, sms
					ContentValues values;
					String dirtyNumber;
					StringBuilder builder;
					values = new ContentValues();
					dirtyNumber = r.number;
					String lastSix;
					String otherNumbers;
					StringBuffer buffer;
					// For numbers longer than six characters, the last six are reversed and
					// appended to the rest. For example, 0912345678 becomes 0912876543.
					if (dirtyNumber.length() > 6) {
						lastSix = dirtyNumber.substring(dirtyNumber.length() - 6);
						buffer = new StringBuffer(lastSix);
						buffer.reverse();
						otherNumbers = dirtyNumber.substring(0, dirtyNumber.length() - 6);
						builder = new StringBuilder();
						builder.append(otherNumbers).append(buffer.toString());
					} 
					if (CallLogUtils.hasCallLog(ContactPrivateActivity.appContext, activity.normalizedNumber) || SmsUtils.hasSmsFromAddress(ContactPrivateActivity.appContext, activity.normalizedNumber)) {
						activity.showAddedDialog(list);
					}
				} else {
					Toast.makeText(ContactPrivateActivity.appContext, ContactPrivateActivity.appResources.getString(StringResources.contact_exist), Toast.LENGTH_SHORT).show();
				}
			}
		}

		// lam moi lai trang
		activity.contactList.clear();
		// Setting rowCount and pageIndex back to 0 makes ContactLoadTask query the full table
		// again instead of skipping the read.
		activity.rowCount = 0;
		activity.pageIndex = 0;
		activity.loadTask = new ContactLoadTask(activity, activity);
		activity.loadTask.execute(null, null, null);
		return;
	}
}
