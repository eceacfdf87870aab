/*
 * Finishes the import activity on click, just as ImportBackClickListener does, leaving any
 * selection in entries as it is.
 */
package com.braverex.bpb.call;

import android.view.View;

final class ImportCancelClickListener implements View.OnClickListener {
	final BkavCallLogImportActivity activity;

	ImportCancelClickListener(BkavCallLogImportActivity paramBkavCallLogImportActivity) {
		this.activity = paramBkavCallLogImportActivity;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.finish();
	}
}
