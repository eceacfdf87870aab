/*
 * Save button on the new-note screen. It encrypts the title and body, inserts them as a new
 * NoteEntry, starts BackupManager2.cleanupAsync, and closes with a toast.
 */
package com.braverex.bpb.note;

import android.view.View;
import android.widget.Toast;

import com.braverex.bpb.backup.BackupManager2;
import com.braverex.bpb.database.NoteDatabase;
import com.braverex.bpb.resources.StringResources;

final class ImportSaveListener implements View.OnClickListener {
	final BkavPrivateNoteImportActivity activity;

	ImportSaveListener(BkavPrivateNoteImportActivity context) {
		activity = context;
	}

	@Override
	public final void onClick(View v) {
		String encryptTitle = activity.encryptField(activity.titleText
				.getText().toString());
		String encryptbody = activity.encryptField(activity.bodyEdit
				.getText().toString());
		// The note is rejected when either encryption returned null or the plain body is exactly
		// empty; a body of only spaces still passes. A rejected note is discarded, but the screen
		// still closes.
		if (encryptTitle == null
				|| encryptbody == null
				|| activity.bodyEdit.getText().toString()
						.equals("")) {

			Toast.makeText(
					activity.context,
					activity
							.getString(StringResources.note_import_incomplete),
					Toast.LENGTH_LONG).show();
			activity.finish();
		} else {
			// The entry's id is never set, so the object passed to insertNote has the int default
			// of 0.
			NoteDatabase.insertNote(new NoteEntry(encryptTitle,
					encryptbody));
			BackupManager2
					.cleanupAsync(activity.context);
			Toast.makeText(
					activity.context,
					activity
							.getString(StringResources.note_import_complete),
					Toast.LENGTH_LONG).show();
			activity.finish();

		}
	}
}
