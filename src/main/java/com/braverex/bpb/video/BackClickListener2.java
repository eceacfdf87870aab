package com.braverex.bpb.video;

import android.view.KeyEvent;
import android.view.View;

/** The back button, as the back key. */
final class BackClickListener2 implements View.OnClickListener {
	final BkVideoPrivateActivity activity;

	BackClickListener2(BkVideoPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}
