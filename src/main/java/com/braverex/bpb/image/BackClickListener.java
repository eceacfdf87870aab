package com.braverex.bpb.image;

import android.view.KeyEvent;
import android.view.View;

/** The back button: from an album to the albums, from the albums out. */
final class BackClickListener implements View.OnClickListener {
	final BkavImagePrivateActivity activity;

	BackClickListener(BkavImagePrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}
