/*
 * Scans the hidden-file directory on a background thread and appends one FileItem2 per file to the
 * activity's list, publishing an empty progress update after each so the adapter redraws as items
 * arrive. Each file is looked up in FileDatabase by its on-disk name. A match supplies the
 * original name and restore location. A file with no record is first inserted, using its name
 * without ".bk" and a restore path in the fallback folder on external storage. onPostExecute
 * attaches the adapter and shows either the list or the empty-state description.
 */
package com.braverex.bpb.file;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import com.braverex.bpb.database.FileDatabase;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.crypto.FileUtils2;

import java.io.File;

final class LoadFilesTask2 extends AsyncTask implements
		DialogInterface.OnCancelListener {
	final BkavPrivateFileActivity activity;

	private LoadFilesTask2(final BkavPrivateFileActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Package-visible constructor; the byte argument is ignored and only selects this overload.
	 */
	LoadFilesTask2(final BkavPrivateFileActivity activity, final byte ignored) {
		this(activity);
	}

	private Void loadFiles() {
		if (!isCancelled()) {
			final String hiddenFileDirStr = FileUtils2.getHiddenFileDirectory();
            AppUtils.writeLog("LOAD FILE TASK : " + hiddenFileDirStr);

			final File hiddenFileDir = new File(hiddenFileDirStr);
            // listFiles returns null when the directory is missing or unreadable; both null and an
            // empty array skip the loop.
            File[] files = hiddenFileDir.listFiles();
			if ((files != null) && (files.length > 0)) {
				for (	int i = 0; i < (files.length); i++) {
                    AppUtils.writeLog("FILE PRIVATE : " + files[i].getAbsolutePath());
                    // Each file has its own try block, so a failed lookup or insert is logged and
                    // the scan continues with the next file.
                    try {

                        final FileItem2 fileItem = new FileItem2(
                                activity);
                        File file = files[i];
                        FileInfo fileInfo = FileDatabase.findFile(file.getName());
                        if (fileInfo != null) {
                            fileItem.name = fileInfo.oldName;
                            fileItem.path = file.getAbsolutePath();
                            fileItem.size = file.length();
                            fileItem.restorePath = fileInfo.oldParent;
                            fileItem.fileName = fileInfo.bkavName;

                            // Adds to the list FileAdapter reads; the empty progress update makes
                            // onProgressUpdate call notifyDataSetChanged on the UI thread.
                            activity.files.add(fileItem);
                            publishProgress(new Integer[0]);
                        } else {
                            // File is not in the database yet: register it
                            fileInfo = new FileInfo();
                            fileInfo.oldName = file.getName();
                            // For example, "notes.txt.bk" is stored as "notes.txt"; names without
                            // the marker are kept as they are.
                            if (file.getName().endsWith(".bk"))
                                fileInfo.oldName = file.getName().replace(
                                        ".bk", "");
                            fileInfo.path = file.getAbsolutePath();
                            // With no record to give another location, the restore path is the
                            // fallback folder plus the cleaned name, e.g.
                            // <storage>/SafeBoxRestoreFile/notes.txt.
                            fileInfo.oldParent = Environment.getExternalStorageDirectory()
                                    .getAbsolutePath()
                                    + "/SafeBoxRestoreFile/"
                                    + fileInfo.oldName;
                            fileInfo.size = String.valueOf(file.length());
                            fileInfo.bkavName = file.getName();
                            FileDatabase.insertFile(fileInfo);

                            FileItem2 fileItem2 = new FileItem2(
                                    activity);
                            fileItem2.name = fileInfo.oldName;
                            if (fileItem2.name.endsWith(".bk"))
                                fileItem2.name = file.getName().replace(".bk", "");
                            fileItem2.path = file.getAbsolutePath();
                            fileItem2.size = file.length();
                            fileItem2.restorePath = fileInfo.oldParent;
                            fileItem2.fileName = fileInfo.bkavName;

                            activity.files.add(fileItem2);
                            publishProgress(new Integer[0]);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
				}

			}
		}

		return null;
	}

	@Override
	protected Object doInBackground(final Object[] params) {
		return this.loadFiles();
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		cancel(true);
	}

	@Override
	protected void onCancelled() {
		// No dialog is involved, so there is nothing to dismiss on cancel.
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(final Object result) {
		// The adapter is attached to the list only here, after loading ends, although progress
		// updates already notified it.
		activity.fileList.setAdapter(activity.fileAdapter);

		// Both checks come from activity.files, since the adapter counts that list.
		if (activity.fileAdapter.isEmpty() || activity.files.size() == 0) {
			activity.descriptionLayout.setVisibility(View.VISIBLE);
			activity.fileList.setVisibility(View.GONE);

		} else {
			activity.descriptionLayout.setVisibility(View.GONE);
			activity.fileList.setVisibility(View.VISIBLE);
		}

		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(final Object[] values) {
		final Integer[] values2 = (Integer[]) values;
		activity.fileAdapter.notifyDataSetChanged();
		super.onProgressUpdate(values2);
	}

}
