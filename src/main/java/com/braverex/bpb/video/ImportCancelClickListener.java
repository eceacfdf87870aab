package com.braverex.bpb.video;

import android.view.View;

/** Leaves the import screen without hiding anything. */
final class ImportCancelClickListener implements View.OnClickListener {
	final BkVideoImportActivity activity;

	ImportCancelClickListener(BkVideoImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
