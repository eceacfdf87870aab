/*
 * Save button on the note screen. It encrypts the edited body and the title received in the
 * intent, updates row noteId, starts BackupManager2.cleanupAsync and closes the screen.
 */
package com.braverex.bpb.note;

import android.view.View;

import com.braverex.bpb.backup.BackupManager2;
import com.braverex.bpb.database.NoteDatabase;

final class OpenSaveListener implements View.OnClickListener {
	final BkavPrivateNoteOpenActivity activity;

	OpenSaveListener(BkavPrivateNoteOpenActivity context) {
		activity = context;
	}

	@Override
	public final void onClick(View v) {
		NoteEntry note = new NoteEntry();
		note.body = (BkavPrivateNoteOpenActivity
				.encryptField(activity, activity.bodyEdit.getText()
						.toString()));
		// The title comes from the intent extra, not from the title view, so only the body carries
		// the user's edits.
		note.title = (BkavPrivateNoteOpenActivity
				.encryptField(activity.getApplicationContext(),
						activity.title));
		note.id = activity.noteId;
		NoteDatabase.updateNote(note);
		BackupManager2.cleanupAsync(activity.context);
		activity.finish();
	}
}
