package com.braverex.bpb.message;

import android.content.DialogInterface;

import java.util.ArrayList;

/** Keeps the calls and messages of the added contact where they are. */
final class FileNameComparator implements DialogInterface.OnClickListener {
	final BkavThreadActivity activity;
	final ArrayList numbers;

	FileNameComparator(BkavThreadActivity activity, ArrayList numbers) {
		this.activity = activity;
		this.numbers = numbers;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		BkavThreadActivity.contactManager.confirmDelete(activity.context, numbers);
	}
}
