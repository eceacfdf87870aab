package com.braverex.bpb.message;

import android.view.View;

import com.braverex.bpb.contact.ContactUtils;

/** Calls the other side of the conversation. */
final class CallClickListener implements View.OnClickListener {
	final BkavMessageActivity activity;

	CallClickListener(BkavMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ContactUtils.call(activity, activity.number);
	}
}
