package com.braverex.bpb.message;

import android.view.View;

import com.braverex.bpb.contact.ContactImportTask2;

import java.util.ArrayList;

/** Adds the numbers of the imported messages as private contacts. */
final class RestoreClickListener implements View.OnClickListener {
	final BkavThreadActivity activity;
	final ArrayList numbers;

	RestoreClickListener(BkavThreadActivity activity, ArrayList numbers) {
		this.activity = activity;
		this.numbers = numbers;
	}

	@Override
	public final void onClick(View view) {
		if (numbers.size() > 0) {
			new ContactImportTask2(activity, numbers).execute(new Void[] {null, null, null});
		}
		activity.promptDialog.cancel();
	}
}
