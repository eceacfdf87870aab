/*
 * Click handler for the note list's back button: it passes 1 to AppUtils.setState, then finishes
 * the owning note list activity.
 */
package com.braverex.bpb.note;

import android.view.View;

import com.braverex.bpb.main.AppUtils;

final class BackClickListener implements View.OnClickListener {
	final BkavPrivateNoteActivity activity;

	BackClickListener(BkavPrivateNoteActivity context) {
		activity = context;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.setState(1);
		activity.finish();
	}

}
