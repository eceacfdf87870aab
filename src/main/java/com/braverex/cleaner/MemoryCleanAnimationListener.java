/*
 * Runs once the memory-clean rotation ends. It records the cleaned amount, checks every process in
 * the shared list again, opens CleanFinishActivity with the formatted total and closes this
 * screen.
 */
package com.braverex.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;

import app.main.BMSActivity;

import com.braverex.cleaner.core.model.ProcessItem;
import com.braverex.cleaner.core.util.SizeFormatter;

final class MemoryCleanAnimationListener implements Animation.AnimationListener{
	MemoryCleanAnimationListener(MemoryTrashActivity activity) {
		this.activity = activity;
	}
	
	final MemoryTrashActivity activity;

	@Override
	public final void onAnimationEnd(Animation animation) {
		BMSActivity.addCleanedSize(activity.getApplicationContext(), activity.cleanedTotal);
		// Selects every process again, so the next visit starts with all of them checked.
		for (int i = 0; i < BMSActivity.cleanerTask.processes.size(); i++) {
			((ProcessItem) BMSActivity.cleanerTask.processes.get(i)).checked = true;
		}
		
		Bundle args = new Bundle();
		args.putString("finish_clean_total", SizeFormatter.formatSize(activity.cleanedTotal));
		Intent intent = new Intent(activity, CleanFinishActivity.class);
		intent.putExtras(args);
		activity.startActivity(intent);

		// Sets the shared pendingRefresh flag for BMSActivity to act on.
		BMSActivity.pendingRefresh = true;

		// This is called after startActivity so that the transition into the finish screen fades.
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		activity.finish();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		
	}

}
