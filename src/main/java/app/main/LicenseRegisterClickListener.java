/*
 * Click handler that opens KeyRequestActivity. When no HavePhoneNumber is stored, it first starts
 * LoginActivity, so both activities are launched, login first.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import bms.setup.LoginActivity;

final class LicenseRegisterClickListener implements View.OnClickListener {
	
	final LicenseExpiredActivity activity;
	
	LicenseRegisterClickListener (LicenseExpiredActivity aActivity) {
		activity = aActivity;
	}

	public final void onClick (View v) {
		if (activity.prefs.getString ("HavePhoneNumber", "").length () == 0) {
			Intent i = new Intent (activity, LoginActivity.class);
			activity.startActivity (i);
		}
		
		Intent i = new Intent (activity, KeyRequestActivity.class);
		activity.startActivity (i);
	}
}
