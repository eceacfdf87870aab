package com.braverex.bpb.message;

import android.content.DialogInterface;

import java.util.ArrayList;

/** Moves the calls and messages of the added contact into the box. */
final class CancelClickListener2 implements DialogInterface.OnClickListener {
	final BkavThreadActivity activity;
	final ArrayList numbers;

	CancelClickListener2(BkavThreadActivity activity, ArrayList numbers) {
		this.activity = activity;
		this.numbers = numbers;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.contactLoader = BkavThreadActivity.contactManager.newImportTask(activity, numbers);
		activity.contactLoader.execute(null, null, null);
	}
}
