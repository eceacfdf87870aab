package com.braverex.bpb.file;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * @class bpb.file
 * @brief Lớp FileItemHolder tham chiếu tới các view của một item trong danh sách file
 */
public final class FileItemHolder {
	/**
	 * Holds the views of one list row together with its owning adapter.
	 */
	ImageView icon;
	TextView nameView;
	TextView infoView;
	CheckedTextView checkBox;
	final FolderPrivateAdapter adapter;

	public FileItemHolder(FolderPrivateAdapter adapter){
		this.adapter = adapter;
	}
}
