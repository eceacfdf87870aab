/*
 * Grid tap handler that behaves according to the activity's editMode.
 */
package com.braverex.bpb.note;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final BkavPrivateNoteActivity activity;

	ItemClickListener(BkavPrivateNoteActivity context) {
		activity = context;
	}

	@Override
	public final void onItemClick(AdapterView av, View v, int index, long arg3) {

		// In browsing mode, a tap opens the note and passes its stored title, body and id under
		// the keys BkavPrivateNoteOpenActivity reads. The grid index matches the notes index
		// because the adapter binds rows by position in notes.
		if (activity.editMode == 0) {
			NoteEntry note = (NoteEntry) activity.notes
					.get(index);
			Intent i = new Intent(activity.context,
					BkavPrivateNoteOpenActivity.class);
			i.putExtra("title", note.title);
			i.putExtra("body", note.body);
			i.putExtra("_id", note.id);
			activity.context.startActivity(i);
		} else {
			((NoteEntry) activity.notes.get(index)).selected = !((NoteEntry) activity.notes
					.get(index)).selected;
			// In selection mode, the tap has just flipped this note's selected flag, and redrawing
			// makes the row's checkbox follow it.
			activity.adapter.notifyDataSetChanged();
		}
	}

}
