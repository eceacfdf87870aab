/*
 * Sets the app state to 1 through AppUtils.setState and then finishes the activity.
 */
package com.braverex.bpb.contact;

import android.view.View;
import android.view.View.OnClickListener;

import com.braverex.bpb.main.AppUtils;

final class ExitClickListener implements OnClickListener {

	final ContactTempActivity activity;

	ExitClickListener(final ContactTempActivity activityf) {
		activity = activityf;
	}

	@Override
	public final void onClick(final View param) {
		// The state is set before finish is called.
		AppUtils.setState(1);
		activity.finish();
	}
}
