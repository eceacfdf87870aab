package app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The invitation to get a licence with BTalk: its store page.
 */
final class BtalkInviteListener implements View.OnClickListener {
	final LicenseExpiredActivity activity;

	BtalkInviteListener(LicenseExpiredActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=bkav.android.btalk")));
		} catch (Exception e) {
		}
	}
}
