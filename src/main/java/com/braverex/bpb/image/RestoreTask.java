/*
 * Restores a list of private ImageItems in the background. Each file is decrypted to a temp file
 * with the activity's passcode and moved to the original directory and name stored in its
 * FileRecord. Without a record, it goes to the images directory under the first 17 characters of
 * its name. A non-cancelable dialog shows a bar, a count, a total and a percentage. After the loop
 * it sends a media broadcast for external storage. onPostExecute resets the edit controls, toasts
 * the count and reloads the grid the same way DeleteTask does.
 */
package com.braverex.bpb.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;
import com.braverex.bpb.backup.BackupManager2;
import com.braverex.bpb.crypto.FileUtils2;
import com.braverex.bpb.database.DbHelper;
import com.braverex.bpb.database.FileRecord;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class RestoreTask extends AsyncTask {
	final BkavImagePrivateActivity activity;

	/**
	 * Weak reference used only to check, before the toast, that the host is still alive.
	 */
	private WeakReference activityRef;

	private int restoredCount;

	ArrayList items;
	private Dialog progressDialog;
	TextView percentText;
	/**
	 * Item count fixed at construction; it is the divisor for the percentage.
	 */
	private int total;
	TextView totalText;
	ProgressBar progressBar;
	TextView countText;
	/**
	 * Strong reference used for decryption, importAsync and the toast.
	 */
	private Activity hostActivity;

	public RestoreTask(BkavImagePrivateActivity privateActivity,
			Activity host, ArrayList itemList) {
		this.activity = privateActivity;
		this.activityRef = new WeakReference(host);
		this.hostActivity = host;
		this.restoredCount = 0;
		this.items = itemList;
		View view = View.inflate(host,
				LayoutIds.dialog_progress_horizen, null);
		this.total = itemList.size();
		this.percentText = ((TextView) view
				.findViewById(ResourceIds.progress_horizen_percent));
		this.countText = ((TextView) view
				.findViewById(ResourceIds.progress_horizen_percent_number));
		this.progressBar = ((ProgressBar) view
				.findViewById(ResourceIds.progress_horizen_progressbar));
		this.totalText = ((TextView) view
				.findViewById(ResourceIds.progress_horizen_percent_total));
		// Shows the total after a slash, for example "/12", next to the running count.
		this.totalText.setText("/" + Integer.toString(itemList.size()));
		
		DisplayMetrics displayMetrics = privateActivity
				.getResources().getDisplayMetrics();
		
		int screenWidth = displayMetrics.widthPixels;
		this.progressBar.setMax(this.total);
		
		this.progressDialog = new Dialog(host);
		
		this.progressDialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		
		this.progressDialog.setContentView(view);
		this.progressDialog.setCancelable(false);
		// Gravity 16 is Gravity.CENTER_VERTICAL. The window is 13/14 of the screen width (1080 px
		// gives 1002) and wraps its content in height (-2).
		this.progressDialog.getWindow().setGravity(16);
		this.progressDialog.getWindow().setLayout(screenWidth * 13 / 14, -2);
		this.progressDialog.setCancelable(false);
	}

	private Void restoreItems() {
		if (!isCancelled()) {
			ArrayList itemList = this.items;
			DbHelper.getInstance(this.activity.getApplicationContext());
			int i = itemList.size();
			// Walks the list from the end, like DeleteTask.
			for (int j = 0; j < i; j++) {
				try {
					ImageItem item = (ImageItem) itemList
							.get(i - 1 - j);
					// Looks up the exact file name only; unlike DeleteTask, there is no ".bk"
					// fallback.
					FileRecord record = DbHelper
							.findByName(((ImageItem) itemList.get(i
									- 1 - j)).fileName);
					String restoredDirectory = null;
					String restoredFileName = null;
					if (record != null) {
						restoredDirectory = record.originalDirectory;
						restoredFileName = record.originalName;
					} else {
						// substring(0, 17) throws for names shorter than 17 characters; the catch
						// then skips that item.
						restoredDirectory = FileUtils2.getImagesDirectory();
						restoredFileName = item.fileName.substring(
								0, 17);
					}

					File privateFile = new File(item.filePath);

					File decryptedFile = FileUtils2.decryptToTempFile(
							this.hostActivity,
							new File(item.filePath),
							this.activity.passcode);
					File targetFile = FileUtils2.createFileInDirectory(
							restoredDirectory, restoredFileName);

					// An item counts as restored only when the decrypted temp file exists and a
					// target file object was created; otherwise it is neither counted nor
					// published.
					if ((decryptedFile != null) && (decryptedFile.exists())
							&& (targetFile != null)) {
						// When the target already exists, the record and temp copy are deleted and
						// the existing file is rescanned.
						if (targetFile.exists()) {
							if (record != null)
								DbHelper.delete(record);
							decryptedFile.delete();
							MediaUtils.scanMedia(this.activity, targetFile);
						} else if (FileUtils2.moveFile(decryptedFile, targetFile)) {
							if (record != null) {
								File linkedFile = new File(
										record.thumbnailPath);
								if (linkedFile.exists())
									linkedFile.delete();
								DbHelper.delete(record);
								privateFile.delete();
							}
							MediaUtils.scanMedia(this.activity, targetFile);
						} else {
							// Fall back to the images directory.
							File fallbackFile = FileUtils2
									.createFileInDirectory(
											FileUtils2.getImagesDirectory(),
											item.fileName.replace(
													".bk", ""));
							if (FileUtils2.moveFile(decryptedFile, fallbackFile)
									&& record != null) {
								File linkedFile = new File(
										record.thumbnailPath);
								if (linkedFile.exists())
									linkedFile.delete();
								DbHelper.delete(record);
								MediaUtils.scanMedia(this.activity, fallbackFile);
							}
						}
						this.restoredCount = (1 + this.restoredCount);
						publishProgress(new Integer[] { Integer
								.valueOf(this.restoredCount) });
					}
				} catch (Exception e) {
					// An exception skips the importAsync call below for that item.
					continue;
				}

				// Runs once per item that did not throw, inside the loop.
				BackupManager2.importAsync(this.hostActivity);
			}
			
			// API 17 and below broadcast MEDIA_MOUNTED for the storage root; later releases send
			// MEDIA_SCANNER_SCAN_FILE for the same URI.
			if (Build.VERSION.SDK_INT <= 17) {
				activity.sendBroadcast(new Intent(
						"android.intent.action.MEDIA_MOUNTED", Uri
								.parse("file://"
										+ Environment
												.getExternalStorageDirectory())));
			} else {
				activity.sendBroadcast(new Intent(
						"android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri
								.parse("file://"
										+ Environment
												.getExternalStorageDirectory())));
			}
		}

		return null;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return restoreItems();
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
		
		// editMode is reset first, so in the non-empty case below the add/edit bar is shown.
		this.activity.editMode = 0;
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
		
		// The toast is skipped when the host has been collected or is finishing.
		if ((activity != null) && (!activity.isFinishing())) {
			Toast.makeText(
					this.hostActivity,
					restoredCount
							+ " "
							+ this.activity
									.getResources()
									.getString(
											StringResources.image_count_restore),
					Toast.LENGTH_SHORT).show();
		}
		
		// Same reload sequence as DeleteTask.onPostExecute.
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
		// Shows the dialog on the UI thread before any file is processed.
		if ((this.progressDialog != null) && (!this.progressDialog.isShowing()))
			this.progressDialog.show();
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		Integer[] progress = (Integer[]) values;
		this.progressBar.setProgress(progress[0].intValue());
		// Integer percentage from restoredCount; 3 of 7 gives 300 / 7 = 42, shown as "42%".
		this.percentText.setText(100 * this.restoredCount / this.total + "%");
		this.countText.setText(Integer.toString(this.restoredCount));
		super.onProgressUpdate(progress);
	}
}
