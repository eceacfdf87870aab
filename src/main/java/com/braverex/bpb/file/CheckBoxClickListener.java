/*
 * Toggles one row's checked flag in the activity's entries list when its checkbox is tapped, then
 * refreshes the activity's adapter so the row redraws with the new state.
 */
package com.braverex.bpb.file;

import android.view.View;

final class CheckBoxClickListener implements View.OnClickListener {
	final FileListAdapter adapter;
	final int position;

	CheckBoxClickListener(final FileListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(final View view) {

		((FileListItem) this.adapter.activity.entries.get(this.position)).checked = 
				!((FileListItem) this.adapter.activity.entries.get(this.position)).checked;

		this.adapter.activity.adapter.notifyDataSetChanged();
	}
}
