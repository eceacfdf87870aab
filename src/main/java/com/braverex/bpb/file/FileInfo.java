package com.braverex.bpb.file;

/**
 * One row of the hidden-file and hidden-folder databases: the original name and folder, the name in
 * the box, its path, date and size.
 */
public final class FileInfo {
	public String oldName;
	public String bkavName;
	public String oldParent;
	public String path;
	public String date;
	public String size;

	public FileInfo() {
	}

	public FileInfo(String oldName, String bkavName, String oldParent, String path, String date, String size) {
		this.oldName = oldName;
		this.bkavName = bkavName;
		this.oldParent = oldParent;
		this.path = path;
		this.date = date;
		this.size = size;
	}
}
