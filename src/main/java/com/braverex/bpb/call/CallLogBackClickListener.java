/*
 * Handles the back control: it records state 1 through AppUtils, then finishes the owning call-log
 * activity.
 */
package com.braverex.bpb.call;

import android.view.View;

import com.braverex.bpb.main.AppUtils;

final class CallLogBackClickListener implements View.OnClickListener {
	final BkavCallLogPrivateActivity activity;

	CallLogBackClickListener(BkavCallLogPrivateActivity owner) {
		this.activity = owner;
	}

	public final void onClick(View view) {
		AppUtils.setState(1);
		this.activity.finish();
	}
}
