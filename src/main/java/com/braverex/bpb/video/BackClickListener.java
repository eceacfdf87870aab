package com.braverex.bpb.video;

import android.view.KeyEvent;
import android.view.View;

/** The back button, as the back key. */
final class BackClickListener implements View.OnClickListener {
	final BkVideoImportActivity activity;

	BackClickListener(BkVideoImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}
