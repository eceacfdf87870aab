/*
 * Button handler that passes its items to the contact manager's confirmDelete with the static app
 * context, without checking for an empty list, and then cancels the shared info dialog.
 */
package com.braverex.bpb.contact;

import android.view.View;

import java.util.ArrayList;

/**
 * Xoa contact da duoc khoi phuc
 * 
 */
final class ContactListDeleteListener implements View.OnClickListener {
	final ArrayList items;
	final ContactPrivateActivity activity;
	ContactListDeleteListener(ContactPrivateActivity contactPrivateActivity,
			ArrayList list) {
		activity = contactPrivateActivity;
		items = list;
	}
	public final void onClick(View arg0) {
		ContactPrivateActivity.contactManager.confirmDelete(
				ContactPrivateActivity.appContext, items);
		ContactPrivateActivity.infoDialog.cancel();
	}
}
