/*
 * Reads all notes from NoteDatabase on a background thread and hands the list to the UI thread
 * through publishProgress. There, onProgressUpdate replaces activity.notes and refreshes the grid.
 * onPostExecute runs after that update and shows the grid when there are notes, or the description
 * otherwise.
 */
package com.braverex.bpb.note;

import android.os.AsyncTask;
import android.view.View;

import com.braverex.bpb.database.NoteDatabase;

import java.util.ArrayList;

public final class LoadNotesTask extends AsyncTask {

	final BkavPrivateNoteActivity activity;

	public LoadNotesTask(BkavPrivateNoteActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		publishProgress(new Object[] { NoteDatabase.getAllNotes(activity) });
		return null;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		// Both checks read the list that onProgressUpdate just stored. For example, 3 notes show
		// the grid and 0 notes show the description.
		if (!activity.adapter.isEmpty()
				&& activity.notes.size() != 0) {
			activity.descriptionLayout.setVisibility(View.GONE);
			activity.noteListView.setVisibility(View.VISIBLE);
		} else {
			activity.descriptionLayout.setVisibility(View.VISIBLE);
			activity.noteListView.setVisibility(View.GONE);
		}
		super.onPostExecute(obj);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object aobj[]) {
		// The result of NoteDatabase.getAllNotes replaces the list wholesale, which drops any
		// selected flags on the previous entries.
		activity.notes = (ArrayList) aobj[0];
		activity.adapter.notifyDataSetChanged();
		super.onProgressUpdate(aobj);
	}
}
