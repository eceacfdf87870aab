/*
 * Starts a call to the detail activity's number through ContactUtils.call when the attached view
 * is clicked.
 */
package com.braverex.bpb.call;

import android.view.View;

import com.braverex.bpb.contact.ContactUtils;

final class ContactDetailClickListener implements
        View.OnClickListener {
	final BkavCallLogDetailPrivateActivity activity;

	ContactDetailClickListener(
			BkavCallLogDetailPrivateActivity paramBkavCallLogDetailPrivateActivity) {
		this.activity = paramBkavCallLogDetailPrivateActivity;
	}

	@Override
	public final void onClick(View paramView) {
		// The number is read at click time, so later changes to the activity's number are used.
		ContactUtils.call(activity, activity.number);
	}
}
