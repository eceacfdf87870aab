package app.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.braverex.android.bms.vt.R;

/**
 * "Yes" to calling the support line: the dialer with its number.
 */
final class CallSupportConfirmListener implements DialogInterface.OnClickListener {
	final ShowAlertDialogListener owner;

	CallSupportConfirmListener(ShowAlertDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		BMSActivity activity = owner.activity;
		activity.startActivity(new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + activity.getString(R.string.support_number))));
	}
}
