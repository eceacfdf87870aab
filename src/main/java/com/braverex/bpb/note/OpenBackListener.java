/*
 * Back button on the note screen. It closes the screen without saving and starts a new note list
 * activity.
 */
package com.braverex.bpb.note;

import android.content.Intent;
import android.view.View;

final class OpenBackListener implements View.OnClickListener {
	final BkavPrivateNoteOpenActivity activity;

	OpenBackListener(BkavPrivateNoteOpenActivity context) {
		activity = context;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		Intent i = new Intent(activity.context,
				BkavPrivateNoteActivity.class);
		activity.startActivity(i);
	}
}
