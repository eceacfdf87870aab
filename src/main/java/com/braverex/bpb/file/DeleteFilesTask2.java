/*
 * Deletes the selected hidden files and their database records on a background thread, while a
 * modal dialog shows a count bar, a percentage and a done/total count. The constructor takes the
 * total and the bar maximum from the list it is given, but deleteFiles walks the activity's
 * selectedFiles, so the two lists are expected to hold the same entries. When the loop ends,
 * onPostExecute reloads the activity's file list and clears the selection. It then calls
 * BackupManager2.restoreAsync and shows either the list or the empty-state description.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.bpb.backup.BackupManager2;
import com.braverex.bpb.database.FileDatabase;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class DeleteFilesTask2 extends AsyncTask implements
		DialogInterface.OnCancelListener {
	final BkavPrivateFileActivity activity;

	TextView percentText;
	TextView numberText;
	TextView totalText;

	ProgressBar progressBar;

	/**
	 * Size of the constructor's list; onProgressUpdate divides by it to get the percentage.
	 */
	int totalCount;
	int doneCount = 0;
	private Dialog dialog;

	public DeleteFilesTask2(final BkavPrivateFileActivity activity,
			final Context context, final List files) {
		super();
		this.activity = activity;

		final View progress = View.inflate(context,
				LayoutIds.file_dialog_horizental_progress, null);
		percentText = progress.findViewById(ResourceIds.progress_horizen_percent);
		numberText = progress.findViewById(
				ResourceIds.progress_horizen_percent_number);
		progressBar = progress.findViewById(
				ResourceIds.progress_horizen_progressbar);
		totalText = progress.findViewById(
				ResourceIds.progress_horizen_percent_total);
		totalCount = files.size();

		totalText.setText(new StringBuilder().append(totalCount).toString());
		progressBar.setMax(files.size());

		final int width = activity.getResources().getDisplayMetrics().widthPixels;

		dialog = new Dialog(context);
		dialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(progress);
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		dialog.getWindow().setLayout(13 * width / 14, LayoutParams.WRAP_CONTENT);
		dialog.setCancelable(false);
	}

	private Void deleteFiles() {
		if (!isCancelled()) {
			for (int i = 0; i < activity.selectedFiles.size(); i++) {
				final File file = new File(
						((FileItem2) activity.selectedFiles.get(i)).path);
				// Removes the file on disk, then its database row, which is keyed by fileName
				// rather than by path.
				file.delete();
				FileDatabase.deleteFile(
						((FileItem2) activity.selectedFiles.get(i)).fileName);
				doneCount++;
				// Publishes the finished count after each file, e.g. after 3 of 4 the bar shows 3
				// and the percentage 75%.
				publishProgress(new Integer[] { doneCount });
			}
		}

		return null;
	}

	@Override
	protected Object doInBackground(final Object[] params) {
		return this.deleteFiles();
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
		// Rebuilds the list from storage; a null result becomes an empty list, so FileAdapter,
		// which reads activity.files directly, never sees null.
		activity.files = activity.listPrivateFiles();
		if (activity.files == null) {
			activity.files = new ArrayList<>();
		}

		activity.fileAdapter.notifyDataSetChanged();
		activity.selectedFiles.clear();

		BackupManager2.restoreAsync(activity.context);

		// Shows the empty-state description instead of the list when no files remain.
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

		progressBar.setProgress(values2[0].intValue());
		// Integer percentage taken from the field, not from values, e.g. 2 of 3 gives 200 / 3 =
		// 66%.
		percentText.setText(doneCount * 100 / totalCount + "%");
		numberText.setText(
				new StringBuilder().append(Integer.toString(doneCount))
						.toString());
		super.onProgressUpdate(values2);
	}
}
