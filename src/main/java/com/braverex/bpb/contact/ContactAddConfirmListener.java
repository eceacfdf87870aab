/*
 * Dialog button handler that, when its list is non-null and non-empty, starts a save task from the
 * owning ContactTaskManager with the restore flag false.
 */
package com.braverex.bpb.contact;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Xac nhan them bot mot so khi ve danh ba
 * 
 */
final class ContactAddConfirmListener implements DialogInterface.OnClickListener {
	final ContactTaskManager owner;
	final ArrayList items;
	final Context context;
	ContactAddConfirmListener(ContactTaskManager contactTaskManager, ArrayList list, Context c) {
		owner = contactTaskManager;
		items = list;
		context = c;
	}
	public final void onClick(DialogInterface dialog, int which) {
		if (items != null && items.size() > 0) {
			// Passing false asks for a plain save, unlike ContactChoiceListener, which passes
			// true.
			boolean isNotRestore = false;
			owner.newSaveTask(context, items, isNotRestore).execute(null, null, null);
		}
	}
}
