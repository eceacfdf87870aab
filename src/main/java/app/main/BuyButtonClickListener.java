/*
 * Click handler that opens BuyRequestActivity, using the held LicenseExpiredActivity both as the
 * Intent's context and as the activity that starts it.
 */
package app.main;

import android.content.Intent;
import android.view.View;

final class BuyButtonClickListener implements View.OnClickListener {
	
	final LicenseExpiredActivity activity;
	
	BuyButtonClickListener (LicenseExpiredActivity aActivity) {
		activity = aActivity;
	}

	public final void onClick (View v) {
		Intent i = new Intent (activity, BuyRequestActivity.class);
		activity.startActivity (i);	
	}
}
