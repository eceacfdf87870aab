package com.braverex.bpb.message;

import android.os.CountDownTimer;

import com.braverex.bpb.call.CallStateFlags;

/**
 * The Class ReceiveGuardTimer.
 * 
 *
 */
final class ReceiveGuardTimer extends CountDownTimer {
	
	/**
	 * Instantiates a new receive guard timer.
	 */
	ReceiveGuardTimer() {		
		// One-shot three-second timer; the interval equals the duration, and onTick does nothing.
		super(3000, 3000);
	}

	/**
	 * On finish.
	 */
	@Override
	public final void onFinish() {
		// Clears the flag that handleIncomingSms set, three seconds after a message was stored.
		CallStateFlags.enabledFlag = false;		
	}
	
	/**
	 * On tick.
	 *
	 * @param millisUntilFinished the time left until finished
	 */
	@Override
	public final void onTick(long millisUntilFinished) {
		
	}
}
