/*
 * Plain data for one file-list row; checked starts false and type selects how the adapter draws
 * it.
 */
package com.braverex.bpb.file;

public final class FileListItem {

	final FolderImportActivity activity;
	String name;
	String path;
	int type;
	boolean checked;
	String sizeLabel;
	String description;

	public FileListItem(final FolderImportActivity activity) {
		this.activity = activity;
		this.checked = false;
	}
}
