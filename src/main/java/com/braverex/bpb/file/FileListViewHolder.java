/*
 * Caches the four child views of one file-list row so the adapter can refill a recycled row
 * without repeated lookups.
 */
package com.braverex.bpb.file;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class FileListViewHolder {
	ImageView icon;
	TextView nameText;
	TextView sizeText;
	CheckedTextView checkBox;
	final FileListAdapter adapter;

	public FileListViewHolder(final FileListAdapter adapter) {
		this.adapter = adapter;
	}
}
