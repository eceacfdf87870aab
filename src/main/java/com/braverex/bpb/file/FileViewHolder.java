/*
 * Caches one list row's child views so FileAdapter.getView can reuse them through the row tag
 * instead of looking them up again.
 */
package com.braverex.bpb.file;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public final class FileViewHolder {
	final FileAdapter adapter;

	CheckedTextView checkBox;
	ImageView icon;
	TextView nameText;
	TextView sizeText;

	public FileViewHolder(final FileAdapter adapter) {
		this.adapter = adapter;
	}
}
