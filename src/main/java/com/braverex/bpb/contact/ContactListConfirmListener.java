/*
 * Button handler that starts an import task, with the activity as context, when its list has
 * items, then cancels the shared info dialog whether or not anything was imported.
 */
package com.braverex.bpb.contact;

import android.view.View;

import java.util.ArrayList;

/**
 * Xac nhan khoi phuc contact
 * 
 */
final class ContactListConfirmListener implements View.OnClickListener {
	final ArrayList items;
	final ContactPrivateActivity activity;

	ContactListConfirmListener(ContactPrivateActivity contactPrivateActivity,
			ArrayList list) {
		activity = contactPrivateActivity;
		items = list;
	}
	public final void onClick(View arg0) {
		if (items.size() > 0) {
			ContactPrivateActivity.contactManager
					.newImportTask(activity, items).execute(null, null, null);
		}
		ContactPrivateActivity.infoDialog.cancel();
	}
}
