package bms.setup;

import android.content.DialogInterface;

/**
 * "OK" when the new number could not be verified: leaves the screen.
 */
final class DismissFinishListener implements DialogInterface.OnClickListener {
	final VerifyCountDownTimer timer;

	DismissFinishListener(VerifyCountDownTimer timer) {
		this.timer = timer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		timer.activity.finish();
	}
}
