/*
 * Confirms a list of numbers by starting an import task for them, then cancels the shared dialog.
 */
package com.braverex.bpb.contact;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

final class ConfirmListClickListener implements OnClickListener {

	final ContactTempActivity activity;
	final ArrayList<String> list;

	ConfirmListClickListener(final ContactTempActivity activityf,
			final ArrayList<String> listf) {
		activity = activityf;
		list = listf;
	}

	@Override
	public final void onClick(final View v) {
		if (list.size() > 0) {
			ContactTempActivity.taskManager.newImportTask(ContactTempActivity.context, list).execute(null, null, null);
		}
		// This runs even for an empty list, so confirming nothing just closes the dialog.
		ContactTempActivity.dialog.cancel();
	}
}
