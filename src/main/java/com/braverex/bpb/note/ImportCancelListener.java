/*
 * Cancel button on the new-note screen. It finishes the screen without saving, which reveals the
 * screen beneath.
 */
package com.braverex.bpb.note;

import android.view.View;

final class ImportCancelListener implements View.OnClickListener {
	final BkavPrivateNoteImportActivity activity;

	ImportCancelListener(BkavPrivateNoteImportActivity context) {
		activity = context;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
