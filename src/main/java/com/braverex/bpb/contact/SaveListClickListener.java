/*
 * Handles a dialog button by starting a save task for the given numbers through the owning
 * ContactTaskManager and the stored context. A null or empty list starts nothing.
 */
package com.braverex.bpb.contact;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import java.util.ArrayList;

final class SaveListClickListener implements OnClickListener {

	final ContactTaskManager owner;
	final ArrayList<String> list;
	final Context context;

	SaveListClickListener(final ContactTaskManager ownerf,
			final ArrayList<String> listf, final Context contextf) {
		owner = ownerf;
		list = listf;
		context = contextf;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (list != null && list.size() > 0) {
			owner.newSaveTask(context, list,
					false).execute(null, null, null);
		}
	}
}
