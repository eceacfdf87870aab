/*
 * On click, collects the entries in the activity's contacts list whose selected flag is set,
 * removes them from the list and passes them to a RestoreCallLogTask. An empty list or an empty
 * selection leaves everything unchanged.
 */
package com.braverex.bpb.call;

import android.view.View;

import com.braverex.bpb.database.ItemInfo;

import java.util.ArrayList;
import java.util.Iterator;

final class CallLogDeleteSelectedClickListener implements View.OnClickListener {
	final BkavCallLogPrivateActivity activity;

	CallLogDeleteSelectedClickListener(BkavCallLogPrivateActivity owner) {
		activity = owner;
	}

	public final void onClick(View view) {
		if (activity.contacts.size() > 0) {
			ArrayList arraylist = new ArrayList();
			Iterator iterator = activity.contacts.iterator();
			do {
				if (iterator.hasNext()) {
					ItemInfo msgEntry = (ItemInfo) iterator.next();
					if (msgEntry.selected)
						arraylist.add(msgEntry);
				} else {
					if (arraylist.size() > 0) {
						// The entries are removed first, so the list no longer holds them while
						// the task runs.
						activity.contacts.removeAll(arraylist);
						(new RestoreCallLogTask(activity,
								activity, arraylist)).execute(new ArrayList[] {
								arraylist, null, null });
					}
					break;
				}
			} while (true);
		}
	}
}
