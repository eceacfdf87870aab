/*
 * Holds one private-file entry: display name, hidden path, type, size, selection flag, database
 * name and restore path.
 */
package com.braverex.bpb.file;

public final class FileItem2 {
	final BkavPrivateFileActivity activity;
	String name;
    String path;
    int type;
    long size;
    boolean selected;
    String fileName;
    String restorePath;
	

	public FileItem2(final BkavPrivateFileActivity activity) {
		this.activity = activity;
		this.selected = false;
	}
}
