/*
 * Decrypts one hidden file into a temporary copy on external storage on a background thread, then
 * opens that copy, while a modal dialog shows a byte progress bar. The constructor picks the
 * source and destination, creates an empty destination file, builds the dialog and sizes the bar.
 * onPreExecute shows the dialog, doInBackground runs decryptFile, and onProgressUpdate moves the
 * bar. The decrypted flag is set only after a full copy, and onPostExecute reads it to either open
 * the copy or delete it. If the first attempt throws a checked exception, a second attempt uses
 * the password held in the activity's key store.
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

import com.braverex.bpb.main.AppConfig2;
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
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class DecryptFileTask2 extends AsyncTask implements
		DialogInterface.OnCancelListener {
	/**
	 * Owning screen; it supplies the secret key, the key store and the context used for decryption
	 * and for opening the result.
	 */
	final BkavPrivateFileActivity activity;

	TextView percentText;
	TextView numberText;
	TextView totalText;

	File destFile;
	File sourceFile;
	ProgressBar progressBar;
	private Dialog dialog;
	/**
	 * Written on the worker thread once both streams close, and read on the UI thread in
	 * onPostExecute.
	 */
	private boolean decrypted;

	public DecryptFileTask2(final BkavPrivateFileActivity activity,
			final Context context, final FileItem2 fileItem2) {
		super();
		this.activity = activity;

		final View progress = View.inflate(context,
				LayoutIds.file_dialog_horizental_progress, null);
		percentText = progress
				.findViewById(ResourceIds.progress_horizen_percent);
		numberText = progress.findViewById(
				ResourceIds.progress_horizen_percent_number);
		progressBar = progress.findViewById(
				ResourceIds.progress_horizen_progressbar);
		totalText = progress.findViewById(
				ResourceIds.progress_horizen_percent_total);
		totalText.setVisibility(View.GONE);
		percentText.setVisibility(View.GONE);
		numberText.setVisibility(View.GONE);
		sourceFile = new File(fileItem2.path);
		String fileName = sourceFile.getName();
		// Strips the ".bk" marker so the copy keeps a readable name, e.g. "photo.jpg.bk" becomes
		// "photo.jpg"; replace removes every occurrence, not only a trailing one.
		if (fileName.contains(".bk")) {
			fileName = fileName.replace(".bk", "");
		}
		destFile = new File(
				Environment.getExternalStorageDirectory().getAbsolutePath() + "/.bsbtempfile/" + fileName);
		// Removes a stale copy from an earlier open before a fresh empty file is created;
		// deleteOnExit asks the JVM to remove it when the process exits normally.
		destFile.delete();
		try {
			destFile.getParentFile().mkdirs();
			destFile.createNewFile();
			destFile.deleteOnExit();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		// The bar counts bytes, so its maximum is the length of the encrypted source.
		progressBar.setMax((int) sourceFile.length());

		final int width = activity.getResources().getDisplayMetrics().widthPixels;

		dialog = new Dialog(context);
		dialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(progress);
		// Not cancelable, so the back key and outside taps cannot close the dialog while
		// decryption runs.
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		// Dialog width is 13/14 of the screen with integer division, e.g. 1080 px gives 14040 / 14
		// = 1002 px.
		dialog.getWindow().setLayout(13 * width / 14, LayoutParams.WRAP_CONTENT);
		dialog.setCancelable(false);
	}

	private Void decryptFile() {
		if (!isCancelled()) {
			try {
				// With an empty key nothing is decrypted, decrypted stays false, and onPostExecute
				// deletes the empty temp file.
				if (!activity.secretKey.equals("")) {
					final Crypto crypto = new Crypto(new CryptoKeyProvider(
							activity.context,
							activity.secretKey),
							new SystemNativeCryptoLibrary());
					// If the native library is not available, the task finishes with decrypted
					// false and no exception.
					if (crypto.isAvailable()) {
						final Entity entity = new Entity("");
						final OutputStream outputStream = new BufferedOutputStream(
								new BufferedOutputStream(
										new FileOutputStream(destFile)));
						final InputStream inputStream2 = crypto
								.getCipherInputStream(new FileInputStream(
										sourceFile), entity);
						final byte[] bytes = new byte[8 * 1024];
						long length = 0;
						int reader;
						// Reads 8 KB chunks through the cipher stream, writes each one to the temp
						// file and publishes the running total; the loop stops once read returns 0
						// or -1.
						do {
							reader = inputStream2.read(bytes);
							length += reader;
							if (reader > 0) {
								outputStream.write(bytes, 0, reader);
							}
							publishProgress(new Integer[] { (int) length });
						} while (reader > 0);
						outputStream.close();
						inputStream2.close();
						decrypted = true;
					}
				}
			} catch (final RuntimeException e) {
				e.printStackTrace();
			} catch (final Exception e) {
				// Retry with the password kept in the key store
				try {

					// The retry runs only if the activity key is non-empty, but it builds its key
					// provider from the stored KEY_PASSWORD value, or from an empty string when
					// that is absent.
					if (!activity.secretKey.equals("")) {
						final Crypto crypto = new Crypto(
								new CryptoKeyProvider(
										activity.context, activity.keyStore
												.getString(AppConfig2.KEY_PASSWORD, "")),
								new SystemNativeCryptoLibrary());
						if (crypto.isAvailable()) {
							final Entity entity = new Entity("");
							// Opening a new FileOutputStream truncates whatever the failed first
							// attempt wrote.
							final OutputStream outputStream = new BufferedOutputStream(
									new BufferedOutputStream(
											new FileOutputStream(destFile)));
							final InputStream inputStream2 = crypto
									.getCipherInputStream(new FileInputStream(
											sourceFile), entity);
							final byte[] bytes = new byte[8 * 1024];
							long length = 0;
							int reader;
							do {
								reader = inputStream2.read(bytes);
								length += reader;
								if (reader > 0) {
									outputStream.write(bytes, 0, reader);
								}
								publishProgress(new Integer[] { (int) length });
							} while (reader > 0);
							outputStream.close();
							inputStream2.close();
							decrypted = true;
						}
					}
				} catch (final RuntimeException e3) {
					e.printStackTrace();
				} catch (final Exception e2) {
					e.printStackTrace();
				}
			}
		}


		return null;
	}

	@Override
	protected Object doInBackground(final Object[] params) {
		// Runs on the worker thread; the null result carries nothing, so the outcome travels
		// through the decrypted field.
		return this.decryptFile();
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		// Cancels with interruption, after which the framework calls onCancelled instead of
		// onPostExecute.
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
		
		try {
			// Opens the copy only after a complete decryption, and otherwise deletes the empty or
			// partial file; an IOException from FileTypes.openFile is only logged.
			if (decrypted)
				FileTypes.openFile(activity.context, destFile);
			else
				destFile.delete();
		} catch (final IOException e) {
			e.printStackTrace();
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
		// Each update is a one-element Integer array holding the running byte count.
		final Integer[] values2 = (Integer[]) values;
		progressBar.setProgress(values2[0].intValue());

		super.onProgressUpdate(values2);
	}
}
