/*
 * Counts down three seconds once started, then clears the enabledFlag and busyFlag of
 * CallStateFlags.
 */
package com.braverex.bpb.call;

import android.os.CountDownTimer;

final class ResetFlagTimer extends CountDownTimer {

	ResetFlagTimer() {
		super(3 * 1000, 3 * 1000);
	}

	@Override
	public void onFinish() {
		CallStateFlags.enabledFlag = false;
		CallStateFlags.busyFlag = false;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Do nothing
	}
}
