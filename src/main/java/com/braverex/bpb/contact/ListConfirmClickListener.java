/*
 * Works like ConfirmListClickListener but takes no activity: it imports the given numbers when
 * there are any, then cancels the shared dialog.
 */
package com.braverex.bpb.contact;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

final class ListConfirmClickListener implements OnClickListener {

	final ArrayList<String> list;

	ListConfirmClickListener(final ArrayList<String> listf) {
		list = listf;
	}

	@Override
	public final void onClick(final View v) {
		if (list.size() > 0) {
			ContactTempActivity.taskManager.newImportTask(ContactTempActivity.context, list).execute(null, null, null);
		}
		ContactTempActivity.dialog.cancel();
	}
}
