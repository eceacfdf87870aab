/*
 * Closes the call-log detail activity it was created with when the attached view is clicked.
 */
package com.braverex.bpb.call;

import android.view.View;

final class FinishDetailClickListener implements View.OnClickListener {
	final BkavCallLogDetailPrivateActivity activity;

	FinishDetailClickListener(BkavCallLogDetailPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
