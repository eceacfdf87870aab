package bms.setup;

import android.content.DialogInterface;

final class EnableButtonListener implements DialogInterface.OnClickListener {
	final VerifyCountDownTimer timer;

	EnableButtonListener(VerifyCountDownTimer timer) {
		this.timer = timer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		timer.activity.verifyButton.setEnabled(true);
	}
}
