/*
 * Handles the choice of one phone number from a list dialog for the contact in
 * activity.displayName. The picked number is normalized and passed to a save task. The code then
 * checks whether ContactDatabase already holds activity.phoneNumber: if so it shows the
 * contact-exists message, otherwise it inserts a new record. In either case a follow-up dialog is
 * offered when call-log or SMS entries exist for the number. Afterwards the activity's contact
 * list is always cleared and reloaded from the start.
 */
package com.braverex.bpb.contact;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

import com.braverex.bpb.R;
import com.braverex.bpb.call.CallLogUtils;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.message.SmsUtils;

import java.util.ArrayList;

final class ContactSelectListener implements OnClickListener {

	final ContactTempActivity activity;
	final CharSequence[] sequences;

	ContactSelectListener(final ContactTempActivity activityf,
			final CharSequence[] sequencesf) {
		activity = activityf;
		sequences = sequencesf;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// An empty entry skips saving and all lookups but still triggers the reload at the end.
		activity.formattedNumber = sequences[which].toString();
		if (!activity.formattedNumber.equals("")) {
			final ArrayList<Object> listNumber = new ArrayList<Object>();
			activity.formattedNumber = AppUtils
					.normalizePhone(activity.formattedNumber);
			final ContactRecord contactRecord = new ContactRecord(
					activity.displayName, activity.formattedNumber);
			listNumber.add(activity.formattedNumber);
			// The list holds the one normalized number at this point, so the save task starts.
			if (listNumber.size() > 0) {
				ContactTempActivity.taskManager
						.newSaveTask(ContactTempActivity.context, listNumber,
								false).execute(null, null, null);
			}
			// The lookup uses activity.phoneNumber, not the normalized formattedNumber that was
			// just saved.
			final ContactRecord contact = ContactDatabase.findContact(
					ContactTempActivity.context, activity.phoneNumber);
			if (contact != null) {
				Toast.makeText(ContactTempActivity.context,
						ContactTempActivity.resources
								.getString(R.string.contact_exist),
						Toast.LENGTH_SHORT).show();

				int i;
				boolean flag;
				// The loop stops at the first number with a call-log or SMS entry. With one number
				// in the list, this is a single check.
				for (i = 0, flag = false; i < listNumber.size()
						&& (!flag); i++) {
					final String strNumber = (String) listNumber.get(i);

					if (CallLogUtils.hasCallLog(
							ContactTempActivity.context, strNumber)
							|| SmsUtils.hasSmsFromAddress(
									ContactTempActivity.context, strNumber)) {
						flag = true;
					}
				}

				if (flag) {
					ContactTempActivity.showResultDialog(listNumber, 0);
				}
			} else {
				final long lAddConatactResult = ContactDatabase
						.insert(ContactTempActivity.context,
								contactRecord);

				// A negative insert result shows the same contact-exists message as the lookup
				// branch.
				if (lAddConatactResult > -1) {
					final ContentValues cvNewContact = new ContentValues();
					final String strFromNumber = contactRecord.number;
					String secretFromNumber = "";
					String strSub = "";
					StringBuffer strBuffer = new StringBuffer();

					// For numbers longer than six characters, the last six are reversed. For
					// example, 0912345678 becomes 0912876543.
					if (strFromNumber.length() > 6) {
						strSub = strFromNumber.substring(strFromNumber
								.length() - 6);
						strBuffer = strBuffer.append(strSub);
						strBuffer.reverse();

						secretFromNumber = strFromNumber.substring(0,
								strFromNumber.length()
										- 6)
								+ strBuffer.toString();
					}

					if (CallLogUtils.hasCallLog(
							ContactTempActivity.context,
							activity.formattedNumber)
							|| SmsUtils.hasSmsFromAddress(
									ContactTempActivity.context,
									activity.formattedNumber)) {
						activity.showAddedDialog(listNumber);
					}
				} else {
					Toast.makeText(
							ContactTempActivity.context,
							ContactTempActivity.resources
									.getString(R.string.contact_exist),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
		// Clearing the items and resetting the offset and count before starting a new
		// ContactLoadTask2 makes the reload start from an empty list.
		activity.contactItems.clear();
		activity.loadOffset = 0;
		activity.loadedCount = 0;
		activity.loadTask = new ContactLoadTask2(activity,
				ContactTempActivity.context);
		activity.loadTask.execute(null, null, null);
	}
}
