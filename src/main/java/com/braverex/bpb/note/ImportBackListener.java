/*
 * Back button on the new-note screen. It finishes the screen without saving and starts a new note
 * list activity in its place.
 */
package com.braverex.bpb.note;

import android.content.Intent;
import android.view.View;

final class ImportBackListener implements View.OnClickListener {
	final BkavPrivateNoteImportActivity activity;

	ImportBackListener(BkavPrivateNoteImportActivity context) {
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
