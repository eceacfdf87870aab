/*
 * Adapter that binds activity.notes to the grid and reuses row views through a ViewHolder kept in
 * each view's tag. The count and the rows come from the current notes list, so the grid follows
 * whichever list LoadNotesTask stored last. Each bind reads editMode to decide whether the row's
 * check mark is shown.
 */
package com.braverex.bpb.note;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

public final class NoteAdapter extends BaseAdapter {

	final BkavPrivateNoteActivity activity;

	public NoteAdapter(BkavPrivateNoteActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.notes.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself rather than the NoteEntry; callers read activity.notes
		// directly.
		return position;
	}

	@Override
	public final long getItemId(int position) {

		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// A new row inflates its layout and stores its three views in a holder tag; a recycled row
		// gets its holder back from the tag.
		if (convertView == null) {
			convertView = View.inflate(activity,
					LayoutIds.note_private_item, null);
			activity.holder = new ViewHolder();
			activity.holder.titleText = (TextView) convertView
					.findViewById(ResourceIds.tvNoteTitle);
			activity.holder.timeText = (TextView) convertView
					.findViewById(ResourceIds.tvNoteTime);
			activity.holder.checkBox = (CheckedTextView) convertView
					.findViewById(ResourceIds.noteCheck);
			convertView.setTag(activity.holder);
		} else {
			activity.holder = (ViewHolder) convertView.getTag();
		}
		try {
			// The note's body string goes into titleText and its title string into timeText. If an
			// exception is thrown here, for example for a position past the end of the list, a
			// recycled row keeps its previous text.
			activity.holder.titleText.setText(((NoteEntry) activity.notes
					.get(position)).body);
			activity.holder.timeText.setText(((NoteEntry) activity.notes
					.get(position)).title);
		} catch (Exception ex) {
		}

		// The checkbox mirrors selected only in selection mode. Otherwise it is hidden and
		// unchecked, so a recycled row never shows an old mark.
		if (activity.editMode == 1) {
			activity.holder.checkBox.setVisibility(View.VISIBLE);
			activity.holder.checkBox.setChecked(((NoteEntry) activity.notes
					.get(position)).selected);
		} else {
			activity.holder.checkBox.setVisibility(View.GONE);
			activity.holder.checkBox.setChecked(false);
		}

		return convertView;
	}

}
