/*
 * Sends every checked contact to a pick task. It collects the checked entries, removes them from
 * the shown list, and passes them with the activity's handler to newPickTask, in the same way
 * DeleteCheckedClickListener does for deletion.
 */
package com.braverex.bpb.contact;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

final class MoveCheckedClickListener implements OnClickListener {

	final ContactTempActivity activity;

	MoveCheckedClickListener(final ContactTempActivity activityf) {
		activity = activityf;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.contactItems.size() > 0) {
			final ArrayList<ContactEntry> contactItems = new ArrayList<ContactEntry>();
			for (final ContactEntry contactItem : activity.contactItems) {
				if (contactItem.checked) {
					contactItems.add(contactItem);
				}
			}
			// With no checked entries, the list is left as it is and no task starts.
			if (contactItems.size() > 0) {
				activity.contactItems.removeAll(contactItems);
				ContactTempActivity.taskManager.newPickTask(activity,
						contactItems, activity.handler).execute(null, null, null);
			}
		}
	}
}
