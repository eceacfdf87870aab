/*
 * Button handler that starts an import task for its items on the static app context when the list
 * is non-empty, then cancels the shared info dialog in either case.
 */
package com.braverex.bpb.contact;

import android.view.View;

import java.util.ArrayList;

/**
 * Khoi phuc ve danh ba
 * 
 */
final class ContactListActionListener implements View.OnClickListener {
	final ArrayList items;
	ContactListActionListener(ArrayList list) {
		items = list;
	}

	public final void onClick(View arg0) {
		if (items.size() > 0) {
			ContactPrivateActivity.contactManager
					.newImportTask(ContactPrivateActivity.appContext, items)
					.execute(null, null, null);
		}
		ContactPrivateActivity.infoDialog.cancel();
	}
}
