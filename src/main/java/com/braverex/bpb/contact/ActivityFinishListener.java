/*
 * Click handler that sets the shared app state to 1 through AppUtils and then finishes the contact
 * screen it was built with.
 */
package com.braverex.bpb.contact;

import android.view.View;

import com.braverex.bpb.main.AppUtils;

/**
 * Ket thuc hoat dong cua man hinh nay
 * 
 */
final class ActivityFinishListener implements View.OnClickListener {
	final ContactPrivateActivity activity;
	ActivityFinishListener(ContactPrivateActivity contactPrivateActivity) {
		activity = contactPrivateActivity;
	}
	public final void onClick(View arg0) {
		AppUtils.setState(1);
		activity.finish();
	}
}
