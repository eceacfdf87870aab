/*
 * Delete button handler for selection mode. It removes every selected note from NoteDatabase by
 * id, reloads the list and starts BackupManager2.cleanupAsync.
 */
package com.braverex.bpb.note;

import android.os.AsyncTask;
import android.view.View;

import com.braverex.bpb.backup.BackupManager2;
import com.braverex.bpb.database.NoteDatabase;

final class DeleteClickListener implements View.OnClickListener {
	final BkavPrivateNoteActivity activity;

	DeleteClickListener(BkavPrivateNoteActivity context) {
		activity = context;
	}

	@Override
	public final void onClick(View v) {
		// The deletes work from the in-memory list, which is not changed here. The refresh just
		// below still shows the deleted rows until the reload replaces notes.
		for (int i = 0; i < activity.notes.size(); i++)
			if (((NoteEntry) activity.notes.get(i)).selected)
				NoteDatabase.deleteNote(
						((NoteEntry) activity.notes.get(i)).id);

		activity.adapter.notifyDataSetChanged();

		// If a load is already RUNNING, no new one starts, and that load may have read the
		// database before these deletes.
		if (activity.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			activity.notes.clear();
			activity.loadTask = new LoadNotesTask(activity);
			activity.loadTask
					.execute(new Void[0]);
			activity.adapter.notifyDataSetChanged();
		}

		BackupManager2.cleanupAsync(activity.context);
	}

}
