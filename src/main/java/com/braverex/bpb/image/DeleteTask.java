/*
 * Deletes a list of ImageItem files in the background while a horizontal ProgressDialog shows how
 * many are done. For each item it finds the FileRecord by name, or by name plus ".bk". It deletes
 * the file and, when that works, the record's thumbnail file, and then deletes the record.
 * BackupManager2.importAsync runs once after the loop. onPostExecute resets the activity's edit
 * controls, toasts the count, clears the activity's lists and starts a new ImageLoadTask with
 * imageAdapter reattached.
 */
package com.braverex.bpb.image;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.braverex.bpb.resources.Drawable2;
import com.braverex.bpb.resources.StringResources;
import com.braverex.bpb.backup.BackupManager2;
import com.braverex.bpb.crypto.FileUtils2;
import com.braverex.bpb.database.DbHelper;
import com.braverex.bpb.database.FileRecord;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class DeleteTask extends AsyncTask {
	final BkavImagePrivateActivity activity;

	/**
	 * Weak reference used only to check, before the toast, that the host activity is still alive.
	 */
	private WeakReference activityRef;

	/**
	 * Counts items that got through the loop body without an exception, whether or not the file
	 * itself was removed.
	 */
	private int deletedCount;

	ArrayList items;

	private String loadingMessage;

	private ProgressDialog progressDialog;
	private Resources resources;

	public DeleteTask(BkavImagePrivateActivity privateActivity,
			Activity hostActivity, ArrayList itemList) {
		this.activity = privateActivity;
		this.items = itemList;
		this.activityRef = new WeakReference(hostActivity);
		this.resources = hostActivity.getResources();
		this.deletedCount = 0;
		this.loadingMessage = this.resources.getString(StringResources.image_delete_loading);
		this.progressDialog = new ProgressDialog(hostActivity);
		this.progressDialog.setMessage(this.loadingMessage);
		// Style 1 is ProgressDialog.STYLE_HORIZONTAL, which shows progress against the maximum set
		// below.
		this.progressDialog.setProgressStyle(1);
		this.progressDialog.setProgressDrawable(privateActivity
				.getResources().getDrawable(Drawable2.progress_dialog_style));
		// The maximum equals the item count, so after the last item the bar is full (for example 5
		// of 5).
		this.progressDialog.setMax(itemList.size());
		this.progressDialog.setProgress(0);
		this.progressDialog.setCancelable(true);
	}

	private Void deleteItems() {
		// Cancellation is checked once before the loop, not between items.
		if (!isCancelled()) {
			ArrayList itemList = this.items;
			FileRecord record = null;
			// The returned helper is not kept; the static findByName and delete calls that follow
			// do the work.
			DbHelper.getInstance(this.activity.getApplicationContext());
			int i = itemList.size();
			// Walks the list from the end: with 3 items, j = 0, 1, 2 reads indexes 2, 1, 0.
			for (int j = 0; j < i; j++) {
				try {
					ImageItem item = (ImageItem) itemList
							.get(i - 1 - j);
					record = DbHelper
							.findByName(item.fileName);
					// Falls back to the stored name with ".bk" appended.
					if (record == null)
						record = DbHelper
								.findByName(item.fileName + ".bk");
					if (FileUtils2.deleteFile(new File(item.filePath))) {
						File linkedFile = new File(record.thumbnailPath);
						if (linkedFile.exists())
							linkedFile.delete();
					}
					// The record is removed even when the file deletion returned false.
					if (record != null)
						DbHelper.delete(record);
					// Reached only when nothing above threw; an exception skips both the count and
					// the progress update for that item.
					this.deletedCount = (1 + this.deletedCount);
					publishProgress(new Integer[] { Integer
							.valueOf(this.deletedCount) });
				} catch (Exception e) {
				}
			}

			// Called once after the loop, with the activity's context field.
			BackupManager2.importAsync(this.activity.context);
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return deleteItems();
	}

	@Override
	protected final void onCancelled() {
		if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
			this.progressDialog.dismiss();
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object resultObject) {
		if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
			this.progressDialog.dismiss();
		
		this.activity.restoreButton.setEnabled(false);
		this.activity.deleteButton.setEnabled(false);
		this.activity.restoreButton.setText(activity.getResources().getString(
				StringResources.button_restore));
		// editMode is reset first, so in the non-empty case below the edit buttons are hidden and
		// the add/edit bar is shown.
		this.activity.editMode = 0;
		
		// With no albums left, the description replaces the grid.
		if (this.activity.albumAdapter.isEmpty()) {
			this.activity.descriptionLayout.setVisibility(View.VISIBLE);
			this.activity.gridView.setVisibility(View.GONE);
			if (this.activity.editMode == 1) {
				this.activity.editMode = 0;
				this.activity.editButtonLayout.setVisibility(View.GONE);
			}
			this.activity.addEditBar.setVisibility(View.VISIBLE);
		} else {
			if (this.activity.editMode == 1) {
				this.activity.editButtonLayout.setVisibility(View.VISIBLE);
				this.activity.addEditBar.setVisibility(View.GONE);
			} else {
				this.activity.editButtonLayout.setVisibility(View.GONE);
				this.activity.addEditBar.setVisibility(View.VISIBLE);
			}

			this.activity.descriptionLayout.setVisibility(View.GONE);
			this.activity.gridView.setVisibility(View.VISIBLE);
		}
		
		this.activity.albumAdapter.notifyDataSetChanged();
		
		Activity activity = (Activity) this.activityRef.get();
		
		// The toast is skipped when the host activity has been collected or is finishing.
		if ((activity != null) && (!activity.isFinishing())) {
			Toast.makeText(
					(Context) this.activityRef.get(),
					deletedCount
							+ " "
							+ this.activity
									.getResources()
									.getString(
											StringResources.image_count_deleted),
					Toast.LENGTH_SHORT).show();
		}
		
		// Same reload sequence as onResume: clear both lists, detach the adapter, start a new
		// ImageLoadTask, return to mode 1 and reattach imageAdapter with two columns.
		this.activity.pendingPaths.clear();
		this.activity.selectedItems.clear();
		this.activity.gridView.setAdapter(null);
		this.activity.loadTask = new ImageLoadTask(this.activity, (byte) 0);
		this.activity.loadTask.execute(new Void[0]);
		this.activity.mode = 1;
		this.activity.gridView.setNumColumns(2);
		this.activity.gridView.setAdapter(this.activity.imageAdapter);
		super.onPostExecute(resultObject);
	}

	@Override
	protected final void onPreExecute() {
		// Runs on the UI thread before doInBackground, so the dialog is up before the first
		// deletion.
		if ((this.progressDialog != null) && (!this.progressDialog.isShowing()))
			this.progressDialog.show();
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		Integer[] progress = (Integer[]) values;
		// values[0] is the running deletedCount published from the loop.
		this.progressDialog.setProgress(progress[0].intValue());
		super.onProgressUpdate(progress);
	}
}
