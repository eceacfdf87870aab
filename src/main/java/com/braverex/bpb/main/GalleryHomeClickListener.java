package com.braverex.bpb.main;

import android.view.View;

/** The home button: back to the main screen. */
final class GalleryHomeClickListener implements View.OnClickListener {
	final GalleryActivity activity;

	GalleryHomeClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.gotoHomePage(activity);
		activity.finish();
	}
}
