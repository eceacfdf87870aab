package com.braverex.bpb.file;

/**
 * FileItem
 * @class bpb.file
 * @brief Mỗi đối tượng FileItem chứa đường dẫn tới file mã hoá trong thư mục riêng và đường dẫn tới file bị mã hoá trong thư mục gốc
 */
public final class FileItem {
	/**
	 * dbKey names the database record removed on delete; filePath is the encrypted copy,
	 * originalPath the extraction target.
	 */
	String dbKey;
	String filePath;
	String fileName;
	String originalPath;
	long fileSize;
	boolean checked;
	final FolderPrivateActivity activity;

	public FileItem(FolderPrivateActivity activity){
		this.activity = activity;
		checked = false;
	}
}
