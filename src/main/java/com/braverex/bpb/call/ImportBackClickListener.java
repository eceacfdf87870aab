/*
 * Closes the import activity on click; this listener sets no result and leaves the selection
 * untouched.
 */
package com.braverex.bpb.call;

import android.view.View;

final class ImportBackClickListener implements View.OnClickListener {
	final BkavCallLogImportActivity activity;

	ImportBackClickListener(BkavCallLogImportActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
