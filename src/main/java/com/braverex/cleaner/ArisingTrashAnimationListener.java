/*
 * Runs once the cleaning rotation ends. It records the cleaned size, resets the four arising-trash
 * flags, opens CleanFinishActivity with the formatted total and closes this screen.
 */
package com.braverex.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;

import app.main.BMSActivity;

import com.braverex.cleaner.core.util.SizeFormatter;

final class ArisingTrashAnimationListener implements Animation.AnimationListener{
	ArisingTrashAnimationListener(ArisingTrashActivity activity) {
		this.activity = activity;
	}
	
	final ArisingTrashActivity activity;

	@Override
	public final void onAnimationEnd(Animation animation) {
		BMSActivity.addCleanedSize(activity.getApplicationContext(), activity.cleanedTotal);
		
		// Restores every group to selected, so the next visit starts with all four checked.
		BMSActivity.cacheCleanEnabled = true;
		BMSActivity.includeAppApk = true;
		BMSActivity.apkCleanEnabled = true;
		BMSActivity.includeAppLogs = true;
		
		Bundle args = new Bundle();
		args.putString("finish_clean_total", SizeFormatter.formatSize(activity.cleanedTotal));
		Intent intent = new Intent(activity, CleanFinishActivity.class);
		intent.putExtras(args);
		activity.startActivity(intent);

		// Sets the shared pendingRefresh flag for BMSActivity to act on.
		BMSActivity.pendingRefresh = true;

		// This is called after startActivity so that the transition into CleanFinishActivity fades
		// instead of using the default animation.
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
