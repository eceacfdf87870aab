/*
 * Decrypts one private file into a temporary copy under external storage while a horizontal
 * progress dialog is shown, then opens the copy. The constructor builds the dialog and prepares an
 * empty temporary file. execute then runs onPreExecute to show the dialog, doInBackground to
 * decrypt on a worker thread while publishing byte totals, and onPostExecute to dismiss the dialog
 * and either open or delete the copy. The decrypted flag is the only outcome handed from the
 * worker step to the UI step, because the background result is always null.
 */
package com.braverex.bpb.file;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.bpb.crypto.CryptoKeyProvider;
import com.braverex.bpb.main.AppConfig2;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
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

/**
 * @class bpb.file
 * @brief Lớp sử dụng asynctask giải mã file
 */
final class DecryptFileTask extends AsyncTask implements DialogInterface.OnCancelListener {
	final FolderPrivateActivity activity;
	private Dialog progressDialog;
	TextView percentView ;
	TextView percentNumberView;
	ProgressBar progressBar;
	TextView totalView;

	File sourceFile;
	File tempFile;
	private boolean decrypted;

	public DecryptFileTask(FolderPrivateActivity activity, Context context, FileItem file)
	{
		super();
		this.activity = activity;

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(LayoutIds.file_dialog_horizental_progress, null);

		percentView = (TextView) view.findViewById(ResourceIds.progress_horizen_percent);
		percentNumberView = (TextView) view.findViewById(ResourceIds.progress_horizen_percent_number);
		progressBar = (ProgressBar) view.findViewById(ResourceIds.progress_horizen_progressbar);
		totalView = (TextView) view.findViewById(ResourceIds.progress_horizen_percent_total);

		// Only the bar is shown for this task, and onProgressUpdate never writes these three text
		// views.
		totalView.setVisibility(View.GONE);
		percentView.setVisibility(View.GONE);
		percentNumberView.setVisibility(View.GONE);

		sourceFile = new File(file.filePath);
		String name = sourceFile.getName();
		// Every occurrence of ".bk" is removed from the name, so "report.pdf.bk" becomes
		// "report.pdf".
		if(name.contains(".bk"))
			name = name.replace(".bk", "");
		String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.bsbtempfile/" + name;
		tempFile = new File(filePath);
		// Deleting before creating replaces any earlier copy with the same name by an empty file.
		// An IOException is only logged, so decryption is still attempted afterwards.
		tempFile.delete();
		try {
			tempFile.getParentFile().mkdirs();
			tempFile.createNewFile();
			tempFile.deleteOnExit();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// The maximum is the encrypted file's length cast to int, while progress counts decrypted
		// bytes.
		progressBar.setMax((int) sourceFile.length());

		int WIDTH = activity.getResources().getDisplayMetrics().widthPixels;

		progressDialog = new Dialog(context);
		progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		progressDialog.setContentView(view);
		progressDialog.setCancelable(false);
		progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		// The dialog takes 13/14 of the screen width using integer division, e.g. 1080 px gives
		// 14040 / 14 = 1002 px.
		progressDialog.getWindow().setLayout(WIDTH * 13 / 14, LayoutParams.WRAP_CONTENT);
		progressDialog.setCancelable(false);
	}

	/**
	 * Runs on the worker thread. The first attempt derives the key from the activity's current
	 * password. If that throws a checked exception, the same steps run again with the password
	 * stored under AppConfig2.KEY_PASSWORD, or "" when none is stored. A RuntimeException in the
	 * first attempt is only logged, with no retry.
	 */
	private Void decryptFile() {
		Crypto crypto;
		if(!isCancelled()){
			try {

				// An empty password skips all work, leaving decrypted false so onPostExecute
				// deletes the temporary file.
				if (!activity.password.equals("")) {

					// Set up Crypto with a key provider and a native library
					crypto = new Crypto(new CryptoKeyProvider(activity.context, activity.password), new SystemNativeCryptoLibrary());
					// Check for whether the crypto functionality is available
					if (crypto.isAvailable()) {
						// Creates a unique "entity" to be used as part of the additional authenticated data
						Entity entity = new Entity("");

						OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(tempFile));
						outputStream = new BufferedOutputStream(outputStream);
						InputStream inputStream = crypto.getCipherInputStream(
								new FileInputStream(sourceFile),
								entity);

						// Each pass reads up to 8192 bytes, writes what was read and publishes the
						// running total. The loop stops at the first read that returns 0 or less.
						long total = 0;
						byte[] buffer = new byte[8192];
						int read;
						do {
							read = inputStream.read(buffer);
							total += read;
							if (read > 0) {
								outputStream.write(buffer, 0, read);
							}
							publishProgress(new Integer[]{(int) total});
						} while (read > 0);
						// decrypted is set only after the loop finishes and both streams close
						// without throwing.
						outputStream.close();
						inputStream.close();
						decrypted = true;
					}
				}
			
			} catch (RuntimeException e) {
				e.printStackTrace();
			} catch (Exception e) {
				// Thử lại với mật khẩu đã lưu trong cấu hình
				try{
					// The retry still requires the activity's password to be non-empty, although
					// the key now comes from the stored configuration value.
					if (!activity.password.equals("")) {

						// Set up Crypto with a key provider and a native library
						crypto = new Crypto(new CryptoKeyProvider(activity.context,
								activity.appManager.getString(AppConfig2.KEY_PASSWORD, "")), new SystemNativeCryptoLibrary());
						// Check for whether the crypto functionality is available
						if (crypto.isAvailable()) {
							// Creates a unique "entity" to be used as part of the additional authenticated data
							Entity entity = new Entity("");

							OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(tempFile));
							outputStream = new BufferedOutputStream(outputStream);
							InputStream inputStream = crypto.getCipherInputStream(
									new FileInputStream(sourceFile),
									entity);

							long total = 0;
							byte[] buffer = new byte[8192];
							int read;
							do {
								read = inputStream.read(buffer);
								total += read;
								if (read > 0) {
									outputStream.write(buffer, 0, read);
								}
								publishProgress(new Integer[]{(int) total});
							} while (read > 0);
							outputStream.close();
							inputStream.close();
							decrypted = true;
						}
					}
				} catch (RuntimeException ex) {
					e.printStackTrace();
				} catch (Exception ex) {
					e.printStackTrace();
				}
			}
		}
		return null;	
	}

	/**
	 * Always yields null, so onPostExecute relies on the decrypted field instead.
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		return decryptFile();
	}

	@Override
	public final void onCancel(DialogInterface dialog){
		// cancel(true) allows the worker to be interrupted, but decryptFile checks isCancelled
		// only before it starts, so a copy already running continues.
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

		// A completed copy goes to FileTypes.openFile; otherwise the possibly partial temporary
		// file is removed. An IOException from opening is only logged.
		try {
			if (decrypted)
				FileTypes.openFile(activity.context, tempFile);
			else
				tempFile.delete();
		} catch (IOException e) {
			e.printStackTrace();
		}
		super.onPostExecute((Void) result);
	}

	@Override
	protected final void onPreExecute(){
		if (progressDialog!=null&&!progressDialog.isShowing()) {
			progressDialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object[] obj) {
		// values[0] is the running byte total published by decryptFile.
		Integer[] values = (Integer[]) obj;
		progressBar.setProgress(values[0]);
		super.onProgressUpdate(values);
	}//end onProgressUpdate
}
