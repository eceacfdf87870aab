/*
 * Cancel button on the note screen. It closes the screen without saving, so the stored row is left
 * unchanged.
 */
package com.braverex.bpb.note;

import android.view.View;

final class OpenCancelListener implements View.OnClickListener {
	final BkavPrivateNoteOpenActivity activity;

	OpenCancelListener(BkavPrivateNoteOpenActivity context) {
		activity = context;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
