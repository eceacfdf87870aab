/*
 * Handles the end of a clean. It stores the reported size as cleanedTotal, posts a label refresh,
 * recomputes the total and signals completion. It then sets the repeat count to 0, so the rotation
 * ends after its current turn and its end listener takes over.
 */
package com.braverex.cleaner;

import com.braverex.cleaner.junk.SizeUpdatedListener;
import com.braverex.cleaner.core.util.SizeFormatter;

final class ArisingCleanCallback implements SizeUpdatedListener{
	ArisingCleanCallback(ArisingTrashActivity activity) {
		this.activity = activity;
	}
	
	final ArisingTrashActivity activity;
	
	@Override
	public final void onSizeUpdated(double size) {
		activity.cleanedTotal = size;
		activity.scanTotalText.post(new ArisingUpdateRunnable(this));
		activity.updateScanTotal();
		SizeFormatter.notifyCleanFinished(activity.getApplicationContext());
		activity.rotateAnimation.setRepeatCount(0);
	}
}
