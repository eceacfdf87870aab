/*
 * Holds one row of the import list: a numeric type, name, path, size and modified text, and a
 * selected flag that starts false.
 */
package com.braverex.bpb.file;

public final class FileItem3 {
	int type;
	String name;
	String path;
	String sizeText;
	boolean selected;
	String modified;
	final BkavPrivateImportFileActivity activity;

	public FileItem3(BkavPrivateImportFileActivity parentActivity) {
        activity = parentActivity;
		selected = false;
	}
}
