/*
 * Relays process-kill progress to the UI thread. Each kill posts a total refresh. At the end it
 * signals completion, lets the rotation stop after its current turn, and posts a final refresh.
 */
package com.braverex.cleaner;

import com.braverex.cleaner.junk.KillResultCallback;
import com.braverex.cleaner.core.util.SizeFormatter;

final class MemoryCleanCallback implements KillResultCallback{
	MemoryCleanCallback(MemoryTrashActivity activity) {
		this.activity = activity;
	}
	
	final MemoryTrashActivity activity;
	
	@Override
	public final void onKillFinished() {
		SizeFormatter.notifyCleanFinished(activity.getApplicationContext());
		activity.rotateAnimation.setRepeatCount(0);
		activity.scanTotalText.post(new MemoryFinishRunnable(this));
	}

	@Override
	public final void onItemKilling() {
		activity.scanTotalText.post(new MemoryUpdateRunnable(this));
	}

}
