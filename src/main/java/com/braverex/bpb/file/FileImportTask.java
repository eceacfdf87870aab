/*
 * Encrypts the files picked in BkavPrivateImportFileActivity into the hidden directory while a
 * progress dialog shows bytes of the current file and the file count. The constructor builds the
 * dialog and onPreExecute shows it. doImport then runs on the worker thread and streams each
 * source through a Crypto cipher stream. After each file it deletes the source and inserts a
 * FileInfo row into FileDatabase. processedCount is shared by doImport, onProgressUpdate and
 * onPostExecute; onPostExecute toasts the count, refreshes the activity's adapter and starts
 * BackupManager2.restoreAsync.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.bpb.backup.BackupManager2;
import com.braverex.bpb.crypto.CryptoKeyProvider;
import com.braverex.bpb.crypto.FileUtils2;
import com.braverex.bpb.database.FileDatabase;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

final class FileImportTask extends AsyncTask implements DialogInterface.OnCancelListener {
	Context context;
	private int totalCount;
	/**
	 * Files fully encrypted and recorded so far; written by doImport and read on the UI thread for
	 * the count and percent texts.
	 */
	private int processedCount;
	TextView percentText;
	TextView countText;
	ProgressBar countProgressBar;
	ProgressBar fileProgressBar;
	TextView totalText;
    final BkavPrivateImportFileActivity activity;
	private Dialog progressDialog;

	/**
	 * The list only sets totalCount and the "/N" label; doImport reads the files from
	 * activity.selectedItems instead.
	 */
	public FileImportTask(
            BkavPrivateImportFileActivity parentActivity,
            Context applicationContext, List list) {
        activity = parentActivity;
		context = applicationContext;
		processedCount = 0;
		final View v = View.inflate(context, LayoutIds.file_dialog_progress, null);
		totalCount = list.size();
		percentText = (TextView) v.findViewById(ResourceIds.progress_horizen_percent);
		countText = (TextView) v.findViewById(ResourceIds.progress_horizen_percent_number);
		countProgressBar = (ProgressBar) v
                .findViewById(ResourceIds.progress_count_horizen_progressbar);
		fileProgressBar = (ProgressBar) v
                .findViewById(ResourceIds.progress_file_horizen_progressbar);
		totalText = (TextView) v.findViewById(ResourceIds.progress_horizen_percent_total);
        totalText.setText("/" + Integer.toString(list.size()));
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

		// The count bar runs from 0 to the number of items, while the file bar is sized per file
		// in bytes inside doImport.
		countProgressBar.setMax(totalCount);
		progressDialog = new Dialog(context);
		progressDialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		progressDialog.setContentView(v);
		progressDialog.setCancelable(false);
		progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		// The dialog takes 13/14 of the screen width, e.g. 1080 px gives 1002 px after integer
		// division.
		progressDialog.getWindow().setLayout(screenWidth * 13 / 14,
				LayoutParams.WRAP_CONTENT);
		progressDialog.setCancelable(false);
	}

    /**
     * Returns null on every path; a stream failure deletes the partly written output and returns
     * at once, so later files are not imported but onPostExecute still runs.
     */
    private Void doImport() {
		if (!isCancelled()) {
			processedCount = 0;
			// An empty secret key, or a Crypto that reports itself unavailable, skips the whole
			// loop, so nothing is imported and the toast reports 0.
			if (!activity.secretKey.equals("")) {
				Crypto crypto = new Crypto(new CryptoKeyProvider(context,
						activity.secretKey), new SystemNativeCryptoLibrary());
				if (crypto.isAvailable()) {
					for (int i = 0; i < activity.selectedItems.size(); i++) {
						File in = new File(
								((FileItem3) activity.selectedItems.get(i)).path);
						File out = new File(
								FileUtils2.getHiddenFileDirectory()
										+ ((FileItem3) activity.selectedItems.get(i)).name);
						// Names containing ".bk" are skipped and not counted in processedCount.
						if (in.getName().contains(".bk")) {
							continue;
						}
						try {
							fileProgressBar.setMax((int) in.length());
							Entity entity = new Entity("");
							byte[] buffer = new byte[8192];

							OutputStream fos = new BufferedOutputStream(
									new FileOutputStream(out));
							OutputStream os = crypto.getCipherOutputStream(fos,
									entity);
							FileInputStream fis = new FileInputStream(in);
							InputStream is = new BufferedInputStream(fis);
							long totalBytes = 0;
							int read;
							while (true) {
								// Each pass reads up to 8192 bytes and publishes the running byte
								// total with the file count; the final end-of-stream read
								// publishes once more before the loop breaks.
								read = is.read(buffer);
								totalBytes += read;
								if (read > 0) {
									os.write(buffer, 0, read);
								}

								publishProgress(new Integer[] { (int) totalBytes,
										processedCount });
								if (read <= 0) {
									break;
								}
							}
							is.close();
							os.close();
							fis.close();
							fos.close();
						} catch (RuntimeException e) {
							out.delete();
							e.printStackTrace();
							return null;
						} catch (Exception e) {
							out.delete();
							e.printStackTrace();
							return null;
						}
						// Only after the encrypted copy closes without error is the counter raised
						// and the plain source deleted.
						processedCount++;
						FileInfo finfo = new FileInfo();
						in.delete();
						// The name returned by the rename is stored as bkavName, while oldName and
						// oldParent keep the item's original name and path.
						String name = FileUtils2.renameWithTimestamp(out);
						finfo.path = out.getAbsolutePath();
						finfo.oldName = ((FileItem3) activity.selectedItems.get(i)).name;
						finfo.oldParent = ((FileItem3) activity.selectedItems
								.get(i)).path;
						finfo.bkavName = name;
						finfo.date = ((FileItem3) activity.selectedItems.get(i)).modified;
						finfo.size = ((FileItem3) activity.selectedItems.get(i)).sizeText;
						FileDatabase.insertFile(finfo);
					}
					// Closing the import screen and opening BkavPrivateFileActivity happen only
					// inside the crypto branch; the empty-key and unavailable cases leave the
					// activity open.
					activity.finish();
					Intent i = new Intent(context,
							BkavPrivateFileActivity.class);
					context.startActivity(i);
				}
			}
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		return doImport();
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Cancels with interrupt; onCancelled then dismisses the dialog.
		cancel(true);
	}

	@Override
	protected final void onCancelled() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object obj) {
        // Runs after a full pass and after an early return from a failure, so the toast shows how
        // many files were done either way.
        Toast.makeText(context,
				processedCount + " " + activity.getString(StringResources.file_import_complete),
				Toast.LENGTH_LONG).show();

		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		activity.importAdapter.notifyDataSetChanged();
		BackupManager2.restoreAsync(context);
		super.onPostExecute(obj);
	}

	@Override
	protected final void onPreExecute() {
		if (progressDialog != null && !progressDialog.isShowing())
			progressDialog.show();
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object aobj[]) {

		// Index 0 is bytes read of the current file, index 1 the file index for the count bar.
		Integer ainteger[] = (Integer[]) aobj;
		fileProgressBar.setProgress(ainteger[0]);
		countProgressBar.setProgress(ainteger[1]);
		// The texts use the field processedCount, not the published value; e.g. 3 of 4 gives 75%,
		// and 1 of 3 gives 33% by integer division.
		percentText.setText((processedCount * 100) / totalCount + "%");
		countText.setText(Integer.toString(processedCount));
		super.onProgressUpdate(aobj);
	}
}
