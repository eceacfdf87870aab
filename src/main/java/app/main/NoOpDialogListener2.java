/*
 * Dialog button listener whose click does nothing. The stored LicenseExpiredActivity is kept but
 * never read.
 */
package app.main;

import android.content.DialogInterface;

final class NoOpDialogListener2 implements android.content.DialogInterface.OnClickListener {
	
	final LicenseExpiredActivity activity;
	
	NoOpDialogListener2 (LicenseExpiredActivity aActivity) {
		activity = aActivity;
	}
	
	public final void onClick (DialogInterface dialog, int which) {}
}
