/*
 * When the cleaning animation ends, adds the activity's cleanedTotal to the stored cleaned size
 * and switches all four shared category flags back on. It then opens CleanFinishActivity with the
 * formatted total and finishes this activity with a fade.
 */
package com.braverex.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;

import app.main.BMSActivity;

import com.braverex.cleaner.core.util.SizeFormatter;

final class CleanAnimationListener implements Animation.AnimationListener {
	final StorageTrashActivity activity;

	CleanAnimationListener(StorageTrashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		BMSActivity.addCleanedSize(activity.getApplicationContext(), activity.cleanedTotal);

		BMSActivity.includeStorageImages = true;
		BMSActivity.batteryEnabled = true;
		BMSActivity.includeStorageAudio = true;
		BMSActivity.includeStorageDocs = true;

		Bundle bundle = new Bundle();
		// The extra carries formatted display text rather than the raw number.
		bundle.putString("finish_clean_total", SizeFormatter.formatSize(this.activity.cleanedTotal));
		Intent intent = new Intent(this.activity, CleanFinishActivity.class);
		intent.putExtras(bundle);
		this.activity.startActivity(intent);

		BMSActivity.pendingRefresh = true;
		// Called right after startActivity so that the fade applies to this change of screens.
		this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		this.activity.finish();
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
