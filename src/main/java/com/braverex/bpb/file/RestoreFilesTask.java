/*
 * Decrypts each selected hidden file back to its restore path on a background thread, then deletes
 * the hidden copy and its database row. A modal dialog shows a per-file byte bar, an overall count
 * bar, a percentage and a "done/total" label. If decrypting to the recorded restore path throws,
 * the same file is decrypted again into a fallback folder on external storage under its display
 * name. Each progress value is a pair: bytes read for the current file, and files finished so far.
 * When the loop ends, onPostExecute reloads the activity's list, clears the selection, calls
 * BackupManager2.restoreAsync and switches between the list and the empty-state view.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.bpb.backup.BackupManager2;
import com.braverex.bpb.database.FileDatabase;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.crypto.CryptoKeyProvider;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

final class RestoreFilesTask extends AsyncTask implements
		DialogInterface.OnCancelListener {
	final BkavPrivateFileActivity activity;

	TextView percentText;

	TextView countText;
	TextView totalText;

	int doneCount;
	int totalCount;
	ProgressBar countBar;
	ProgressBar fileBar;

	/**
	 * The constructor's list sets totalCount and the "/N" label, while restoreFiles iterates
	 * activity.selectedFiles.
	 */
	List files;
	private Dialog dialog;
	/**
	 * Reset for each file. It becomes true when the first attempt throws, which triggers the
	 * fallback, and stays true if the fallback also fails.
	 */
	boolean failed = false;
	public RestoreFilesTask(final BkavPrivateFileActivity activity,
			final Context context, final List files) {
		super();
		this.activity = activity;
		this.files = files;

		doneCount = 0;

		final View progress = View.inflate(context,
				LayoutIds.file_dialog_progress, null);
		totalCount = files.size();
		percentText = progress.findViewById(
				ResourceIds.progress_horizen_percent);
		countText = progress.findViewById(
				ResourceIds.progress_horizen_percent_number);
		countBar = progress.findViewById(
				ResourceIds.progress_count_horizen_progressbar);
		fileBar = progress.findViewById(
				ResourceIds.progress_file_horizen_progressbar);
		totalText = progress.findViewById(
				ResourceIds.progress_horizen_percent_total);

		totalText.setText(
				new StringBuilder().append("/").append(Integer.toString(this.files
						.size())).toString());

		final int width = activity.getResources().getDisplayMetrics().widthPixels;

		countBar.setMax(totalCount);

		dialog = new Dialog(context);
		dialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(progress);
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		dialog.getWindow().setLayout(13 * width / 14, LayoutParams.WRAP_CONTENT);
		dialog.setCancelable(false);
	}

	private Void restoreFiles() {
		// With an empty secret key or an unavailable native library nothing is restored, and
		// onPostExecute just closes the dialog and reloads the list.
		if (!isCancelled() && !activity.secretKey.equals("")) {
			final Crypto crypto = new Crypto(
					new CryptoKeyProvider(activity.context,
							activity.secretKey), new SystemNativeCryptoLibrary());

			if (crypto.isAvailable()) {
				for (int i = 0; i < activity.selectedFiles.size(); i++) {
					failed = false;
					final File sourceFile = new File(((FileItem2) activity.selectedFiles
							.get(i)).path);
					final File desFile = new File(
							((FileItem2) activity.selectedFiles.get(i)).restorePath);
					// The byte bar restarts for each file, sized to that file's encrypted length.
					fileBar.setMax((int) sourceFile.length());
					try {

						final Entity entity = new Entity("");

						// FileOutputStream creates or truncates the destination; if the parent
						// folder is missing it throws, and the fallback path is used.
						final OutputStream outputStream = new BufferedOutputStream(
								new BufferedOutputStream(new FileOutputStream(
										desFile)));

						final InputStream inputStream = crypto
								.getCipherInputStream(new FileInputStream(
										sourceFile), entity);
						final byte[] bytes = new byte[8 * 1024];
						long read = 0;
						int n;
						do {
							n = inputStream.read(bytes);
							read += n;
							if (n > 0) {
								outputStream.write(bytes, 0, n);
							}
							// Each chunk publishes bytes so far and files done, e.g. 16 KB into
							// the third file gives {16384, 2}.
							publishProgress(new Integer[] { (int) read,
									doneCount });
						} while (n > 0);
						outputStream.close();
						inputStream.close();
						// doneCount rises only after a full copy, and only then are the hidden
						// file and its record removed.
						doneCount++;
						publishProgress(new Integer[] { (int) read, doneCount });
						sourceFile.delete();
						FileDatabase.deleteFile(
								((FileItem2) activity.selectedFiles.get(i)).fileName);
					} catch (final RuntimeException e) {
						e.printStackTrace();
						failed = true;
					} catch (final Exception e) {
						e.printStackTrace();
						failed = true;
					}
					// Fall back to the public restore folder when the original location fails
					if (failed) {
						// The fallback folder is created first so the stream below can open; a
						// file of the same display name already in that folder is overwritten.
						new File(
								Environment.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/SafeBoxRestoreFile/").mkdirs();
						File desFile2 = new File(
								Environment.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/SafeBoxRestoreFile/"
										+ ((FileItem2) activity.selectedFiles.get(i)).name);
						fileBar.setMax((int) sourceFile.length());
						
						try {

							final Entity entity = new Entity("");

							final OutputStream outputStream = new BufferedOutputStream(
									new BufferedOutputStream(
											new FileOutputStream(desFile2)));

							final InputStream inputStream = crypto
									.getCipherInputStream(new FileInputStream(
											sourceFile), entity);
							final byte[] bytes = new byte[8 * 1024];
							long read = 0;
							int n;
							do {
								n = inputStream.read(bytes);
								read += n;
								if (n > 0) {
									outputStream.write(bytes, 0, n);
								}
								publishProgress(new Integer[] { (int) read,
										doneCount });
							} while (n > 0);
							outputStream.close();
							inputStream.close();
							doneCount++;
							publishProgress(new Integer[] { (int) read,
									doneCount });
							sourceFile.delete();
							FileDatabase.deleteFile(
									((FileItem2) activity.selectedFiles.get(i)).fileName);
						} catch (final RuntimeException e) {
							e.printStackTrace();
							failed = true;
						} catch (final Exception e) {
							e.printStackTrace();
							failed = true;
						}
						
					}

				}
			}
		}
		return null;
	}

	@Override
	protected Object doInBackground(final Object[] params) {
		return this.restoreFiles();
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		cancel(true);
	}

	@Override
	protected void onCancelled() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		super.onCancelled();
	}

	@Override
	protected void onPostExecute(final Object result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		activity.getApplicationContext();
		// Reloads from storage so that restored files, whose hidden copies were deleted, drop out
		// of the list; null becomes an empty list.
		activity.files = activity.listPrivateFiles();
		if (activity.files == null) {
			activity.files = new ArrayList<>();
		}

		activity.fileAdapter.notifyDataSetChanged();

		activity.selectedFiles.clear();
		BackupManager2.restoreAsync(activity.context);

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
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}

		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(final Object[] values) {
		final Integer[] values2 = (Integer[]) values;
		// The first value drives the per-file byte bar and the second drives the overall count
		// bar.
		fileBar.setProgress(values2[0].intValue());
		countBar.setProgress(values2[1].intValue());

		// Integer percentage against the constructor's count, e.g. 1 of 3 restored gives 100 / 3 =
		// 33%.
		percentText.setText(doneCount * 100 / totalCount + "%");
		countText.setText(
				new StringBuilder().append(Integer.toString(doneCount))
						.toString());

		super.onProgressUpdate(values2);
	}

}
