/*
 * Deletes the selected private files from storage, and their entries from the folder database,
 * under a progress dialog, then refreshes the activity's list. The constructor sizes the bar and
 * the total label from the list it is given, while doInBackground iterates activity.files. The
 * file menu passes activity.files itself, so both match there. After the work, onPostExecute
 * starts a fresh LoadFilesTask, clears activity.files and calls BackupManager2.restoreAsync.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.bpb.backup.BackupManager2;
import com.braverex.bpb.database.FolderDatabase;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @class bpb.file
 * @brief Lớp sử dụng asynctask xoá file
 */

final class DeleteFilesTask extends AsyncTask implements DialogInterface.OnCancelListener {
	final FolderPrivateActivity activity;
	private Dialog progressDialog;

	int totalCount;
	TextView percentView ;
	TextView countView;
	ProgressBar progressBar;
	TextView totalView;
	int deletedCount = 0;

	public DeleteFilesTask(FolderPrivateActivity activity, Context context, List files)
	{
		super();
		this.activity = activity;

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(LayoutIds.file_dialog_horizental_progress, null);

		percentView = (TextView) view.findViewById(ResourceIds.progress_horizen_percent);
		countView = (TextView) view.findViewById(ResourceIds.progress_horizen_percent_number);
		progressBar = (ProgressBar) view.findViewById(ResourceIds.progress_horizen_progressbar);
		totalView = (TextView) view.findViewById(ResourceIds.progress_horizen_percent_total);

		// totalCount is fixed here and is the divisor in onProgressUpdate. An empty list never
		// publishes progress, so that division never runs with zero.
		totalCount = files.size();
		totalView.setText("" + totalCount);
		progressBar.setMax(files.size());

		int WIDTH = activity.getResources().getDisplayMetrics().widthPixels;

		progressDialog = new Dialog(context);
		progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		progressDialog.setContentView(view);
		progressDialog.setCancelable(false);
		progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		progressDialog.getWindow().setLayout(WIDTH * 13 / 14, LayoutParams.WRAP_CONTENT);
		progressDialog.setCancelable(false);
	}

	@Override
	protected final Object doInBackground(Object... params) {	

		// Cancellation is checked once before the loop, so a loop that has started runs to the
		// end.
		if(!isCancelled()){
			for(int i=0;i<activity.files.size();i++){
				File deleteFile = new File(((FileItem) activity.files.get(i)).filePath);
				// The delete result is ignored: the database entry is removed and the count
				// advanced even if the file remains.
				deleteFile.delete();
				FolderDatabase.deleteFolder(((FileItem) activity.files.get(i)).dbKey);
				deletedCount ++;
				publishProgress(new Integer[]{deletedCount});
			}
		}

		return null;

	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.cancel(true);
	}

	@Override
	protected final void onCancelled(){
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}

		// execute returns at once, so the checks below see the adapter as it is now, not as the
		// reload will leave it.
		activity.loadTask = new LoadFilesTask(activity);
		activity.loadTask.execute();
		if(activity.selectedItems==null){
			activity.selectedItems = new ArrayList<FileItem>();
		}
		activity.adapter.notifyDataSetChanged();
		// Emptying activity.files makes the next selection or menu action start from an empty
		// list.
		activity.files.clear();
		BackupManager2.restoreAsync(activity.context);

		// The empty-state description shows when either the adapter or selectedItems is empty;
		// otherwise the list shows.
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
		progressBar.setProgress(values[0]);
		// This is an integer percentage of the fixed total, e.g. 2 of 3 deleted gives 200 / 3 =
		// 66%.
		percentView.setText(((deletedCount*100)/totalCount) + "%");
		countView.setText(Integer.toString(deletedCount));
		super.onProgressUpdate(values);
	}//end method onProgressUpdate
}
