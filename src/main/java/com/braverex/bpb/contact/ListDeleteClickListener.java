/*
 * Passes the list to the task manager's confirmDelete and cancels the shared dialog. Unlike the
 * confirm listeners, it calls confirmDelete even when the list is empty.
 */
package com.braverex.bpb.contact;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

final class ListDeleteClickListener implements OnClickListener {

	final ContactTempActivity activity;
	final ArrayList<String> list;

	ListDeleteClickListener(final ContactTempActivity activityf,
			final ArrayList<String> listdeletef) {
		activity = activityf;
		list = listdeletef;
	}

	@Override
	public final void onClick(final View v) {
		ContactTempActivity.taskManager.confirmDelete(ContactTempActivity.context, list);
		ContactTempActivity.dialog.cancel();
	}
}
