/*
 * Click handler that finishes the held LicenseExpiredActivity, closing that screen on any click.
 */
package app.main;

import android.view.View;

final class CloseButtonClickListener implements View.OnClickListener {
	
	final LicenseExpiredActivity activity;
	
	CloseButtonClickListener (LicenseExpiredActivity aActivity) {
		activity = aActivity;
	}

	public final void onClick (View v) {
		activity.finish ();
	}
}
