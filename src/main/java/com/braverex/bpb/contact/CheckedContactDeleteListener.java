/*
 * Collects every checked entry from the activity's contact list, removes those entries from the
 * list, and passes them to a delete task from the contact manager that reports to the activity's
 * UI handler.
 */
package com.braverex.bpb.contact;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Chuc nang nay dung de doi cac muc duoc chon khi xoa
 * 
 */
final class CheckedContactDeleteListener implements View.OnClickListener {
	final ContactPrivateActivity activity;
	CheckedContactDeleteListener(ContactPrivateActivity contactPrivateActivity) {
		activity = contactPrivateActivity;
	}
	public final void onClick(View view) {
		if (activity.contactList.size() > 0) {
			ArrayList checkedItems = new ArrayList();
			for (Iterator iterator = activity.contactList.iterator(); iterator.hasNext();) {
				ContactEntry entry = (ContactEntry) iterator.next();
				if (entry.checked) {
					checkedItems.add(entry);
				}
			}
			if (checkedItems.size() > 0) {
				// They are taken off the visible list before the task runs; with nothing checked
				// the click does nothing.
				activity.contactList.removeAll(checkedItems);
				ContactPrivateActivity.contactManager.newDeleteTask(activity, checkedItems, activity.uiHandler).execute(null, null, null);
			}
		}
		return;
	}
}
