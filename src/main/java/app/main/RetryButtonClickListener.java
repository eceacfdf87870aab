/*
 * Click handler that calls BmsUtils.openMarket with the held activity and ignores any exception
 * that call throws.
 */
package app.main;

import android.view.View;

final class RetryButtonClickListener implements View.OnClickListener {
	
	final LicenseExpiredActivity activity;

	RetryButtonClickListener (LicenseExpiredActivity activity) {
		this.activity = activity;
	}

	public final void onClick (View v) {
		try {
			BmsUtils.openMarket (activity);
		} 
		catch (Exception e) {}
	}
}
