package app.main;

import android.content.Intent;
import android.view.View;

/** A trash icon of the cleaner: opens its screen once a scan has found what it lists. */
final class CleanerScreenClickListener implements View.OnClickListener {
	final BMSActivity activity;
	final Class<?> screen;

	CleanerScreenClickListener(BMSActivity activity, Class<?> screen) {
		this.activity = activity;
		this.screen = screen;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, screen));
	}
}
