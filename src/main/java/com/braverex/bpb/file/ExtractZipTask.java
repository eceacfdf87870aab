/*
 * Extracts each archive listed in activity.files into that item's originalPath using the activity
 * password, then deletes the archive. Meanwhile a progress dialog shows the current entry name and
 * a percentage. doInBackground runs extractFiles, which starts each extraction and polls its
 * monitor every 50 ms, copying monitor fields into the current* fields and publishing them.
 * onProgressUpdate reads those values on the UI thread. onPostExecute dismisses the dialog, clears
 * the selection, reloads the list through LoadFilesTask and empties activity.files.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @class bpb.file
 * @brief Lớp sử dụng asynctask giải nén file zip
 */

final class ExtractZipTask extends AsyncTask implements DialogInterface.OnCancelListener {
	final FolderPrivateActivity activity;
	private Dialog progressDialog;
	a.a.a.f.a_2 progressMonitor;
	a.a.a.a.c zipFile;
	boolean hasError = false;
	TextView percentView;
	TextView countView;
	ProgressBar fileProgressBar;
	ProgressBar overallProgressBar;
	TextView totalView;
	TextView currentFileView;
	List files;
	int doneCount;
	int totalCount;
	/**
	 * currentFileName, currentCount and currentBytes are written by the worker loop; only
	 * currentFileName is read back, in onProgressUpdate.
	 */
	String currentFileName;
	int currentCount;
	long currentBytes;

	public ExtractZipTask(FolderPrivateActivity activity, Context context, List files)
	{
		super();
		this.activity = activity;
		this.files = files;
		doneCount = 0;

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(LayoutIds.file_dialog_progress, null);

		// The overall bar starts with the item count as its maximum, but each progress update
		// replaces it with values[1].
		totalCount = this.files.size();
		percentView = (TextView) view.findViewById(ResourceIds.progress_horizen_percent);
		countView = (TextView) view.findViewById(ResourceIds.progress_horizen_percent_number);
		overallProgressBar = (ProgressBar) view.findViewById(ResourceIds.progress_count_horizen_progressbar);
		fileProgressBar = (ProgressBar) view.findViewById(ResourceIds.progress_file_horizen_progressbar);
		totalView = (TextView) view.findViewById(ResourceIds.progress_horizen_percent_total);
		totalView.setText("/" + Integer.toString(this.files.size()));
		currentFileView = (TextView) view.findViewById(ResourceIds.tv_current_file);

		// Only the overall bar, the percentage and the current-file label stay visible.
		countView.setVisibility(View.GONE);
		fileProgressBar.setVisibility(View.GONE);
		totalView.setVisibility(View.GONE);

		int WIDTH = activity.getResources().getDisplayMetrics().widthPixels;

		overallProgressBar.setMax(totalCount);

		progressDialog = new Dialog(context);
		progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		progressDialog.setContentView(view);
		progressDialog.setCancelable(false);
		progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		progressDialog.getWindow().setLayout(WIDTH * 13 / 14, LayoutParams.WRAP_CONTENT);
		progressDialog.setCancelable(false);
	}

	private Void extractFiles() {
		try {
			// Nothing runs when the task is already cancelled or the password is empty. The outer
			// catch discards any exception without logging.
			if (!isCancelled() && !activity.password.equals("")) {
				for (int i = 0; i < activity.files.size(); i++) {
					// hasError is reset for every archive, so after the loop it reflects only the
					// last one.
					hasError = false;
					File zipFileName = new File(((FileItem) activity.files.get(i)).filePath);
					zipFile=new a.a.a.a.c(zipFileName);
					fileProgressBar.setMax((int) zipFileName.length());
					try{
						zipFile.a(activity.password);
						zipFile.d = true;
						progressMonitor = zipFile.c;
						// This local shadows the field but refers to the same object, so the
						// fields set just above apply to it.
						a.a.a.a.c zipFile = this.zipFile;
						String outPath = ((FileItem) activity.files.get(i)).originalPath;
						// An invalid output path throws before any work; the catch below records
						// the error, and the archive is not deleted.
						if (!a.a.a.h.f.a(outPath)) {
							throw new a.a.a.c.a_2("output path is null or invalid");
						}

						a.a.a.h.f.b(outPath);

						if (zipFile.b == null) {
							zipFile.a();
						}

						if (zipFile.b == null) {
							throw new a.a.a.c.a_2("Internal error occurred when extracting zip file");
						}

						if (zipFile.c.a == 1) {
							throw new a.a.a.c.a_2("invalid operation - Zip4j is in busy state");
						}

						a.a.a.g.a_2 unzipper = new a.a.a.g.a_2(zipFile.b);
						a.a.a.f.a_2 monitor = zipFile.c;
						// d was set to true above, so runInThread is true and the branch that
						// constructs b_2 and calls start() is taken. The loop below then polls
						// until the monitor's a field leaves 1.
						boolean runInThread = zipFile.d;
						if (unzipper.a_3.b == null ||
								unzipper.a_3.b.a == null) {
							throw new a.a.a.c.a_2("invalid central directory in zipModel");
						}

						ArrayList headerList = unzipper.a_3.b.a;
						monitor.e = 1;
						monitor.b = a.a.a.g.a_2.a(headerList);
						monitor.a = 1;

						if (runInThread) {
							new a.a.a.g.b_2(unzipper,
									"Zip4j",
									headerList,
									monitor,
									outPath).start();
						} else {
							unzipper.a(headerList, null, monitor, outPath);
						}
						// Polls every 50 ms while the monitor's a field is 1, publishing c, b and
						// d cast to int as progress, maximum and percentage.
						while(progressMonitor.a == 1){
							SystemClock.sleep(50);
							currentFileName = progressMonitor.f;
							currentCount = progressMonitor.d;
							currentBytes = progressMonitor.b;
							publishProgress(new Integer[]{(int) progressMonitor.c, (int) currentBytes, currentCount});
						}
						// This line is reached only when no exception was thrown for this archive.
						zipFileName.delete();
					}catch (RuntimeException e) {
						e.printStackTrace();
						hasError = true;
					}catch(Exception e){
						e.printStackTrace();
						hasError = true;
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return extractFiles();
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.cancel(true);
	}

	@Override
	protected final void onCancelled() {
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}

		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		activity.selectedItems.clear();
		// execute returns at once, so the visibility checks below use the adapter's current state.
		activity.loadTask = new LoadFilesTask(activity);
		activity.loadTask.execute();
		if(activity.selectedItems==null){
			activity.selectedItems = new ArrayList<FileItem>();
		}
		activity.adapter.notifyDataSetChanged();
		activity.files.clear();

		if (activity.adapter.isEmpty() || activity.selectedItems.size()==0) {
			activity.descriptionLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		} else {
			activity.descriptionLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		}

		super.onPostExecute((Void) result);
	}

	@Override
	protected final void onPreExecute() {
		if(progressDialog != null && !progressDialog.isShowing())
			progressDialog.show();

		super.onPreExecute();
	}//end method onPreExecute

	@Override
	protected final void onProgressUpdate(Object[] obj) {
		Integer[] values = (Integer[]) obj;
		// values[1] replaces the maximum on every update, so the bar tracks c against b from the
		// same monitor snapshot.
		overallProgressBar.setProgress(values[0]);
		overallProgressBar.setMax(values[1]);
		percentView.setText((int) (values[2]) + "%");
		currentFileView.setText(currentFileName);
		super.onProgressUpdate(values);
	}//end method onProgressUpdate
}
