/*
 * Runs a backup off the UI thread behind a progress dialog that cannot be cancelled, then reports
 * the outcome in a result dialog. onPreExecute shows the progress dialog, doInBackground calls
 * backupData, and onPostExecute maps its code to a message: 1 is success, 2 is nothing to back up,
 * null is failure. The constructor creates dialogs and inflates views, so the task belongs on the
 * UI thread.
 */
package com.braverex.bpb.backup;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.bpb.database.BackupCounter;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

public final class BackupTask extends AsyncTask<Object, Object, Object> {
	Activity activity;
	Dialog progressDialog;
	PrefsStore prefs;
	BackupCounter backupCounter;
	SafeboxMessageDatabase smsTable;
	ContactDatabase callLogTable;
	
	/**
	 * Builds the progress dialog up front with a transparent window background, so only the
	 * inflated layout shows; setCancelable(false) stops the back key from closing it while the
	 * backup runs.
	 */
	public BackupTask(Activity activity) {
		this.activity = activity;
		this.prefs = PrefsStore.getInstance(this.activity);
		
		final View layout = View.inflate(activity, LayoutIds.dialog_progressbar, null);
		TextView tvTitle = (TextView)layout.findViewById(ResourceIds.tvTitle);
		this.progressDialog = new Dialog(activity);
		tvTitle.setText(activity.getString(StringResources.backup_backing) + " ");
		this.progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		this.progressDialog.setContentView(layout);
		this.progressDialog.setCancelable(false);
		
		// Gets the database singletons here; backupData later reads their counts through static
		// methods of the same classes.
		this.smsTable = SafeboxMessageDatabase.getInstance(activity);
		this.backupCounter = BackupCounter.getInstance(activity);
		this.callLogTable = ContactDatabase.getInstance(activity);
	}

	// Returns 1 on success, 2 when there is nothing to back up, null on failure
	private Integer backupData() {
		Integer Integer = null;
		
		// If all three counts are zero, the result is 2 and no file is touched: counts 0, 0, 0
		// give 2, while counts 0, 3, 0 go on to the copy step.
		int messageCount = SafeboxMessageDatabase.getMessageCount();
		int callLogCount = BackupCounter.getCount();
		int contactCount = ContactDatabase.getContactCount();
		if (messageCount == 0 && callLogCount == 0 && contactCount == 0) {
			Integer = 2;
		} else {
			try {
				// Each category is copied only when its preference is set; a missing key reads as
				// false, so with no saved preferences nothing is copied before the archive step.
				boolean cbBackupSms = this.prefs.getBoolean("key_backup_sms", false);
				boolean cbBackupCallLog = this.prefs.getBoolean("key_backup_call_log", false);
				boolean cbBackupContact = this.prefs.getBoolean("key_backup_contact", false);
				
				if (cbBackupSms) {
					BackupManager2.copyDatabaseToBackup(this.activity, "safebox_message.db", BackupManager2.tmpSmsDbName, false);
				}
				if (cbBackupCallLog) {
					BackupManager2.copyDatabaseToBackup(this.activity, "safebox_calllog.db", BackupManager2.tmpCallDbName, false);
				}
				if (cbBackupContact) {
					BackupManager2.copyDatabaseToBackup(this.activity, "safebox_contact.db", BackupManager2.tmpContactDbName, false);
				}
				// Success needs a non-null result from createBackupArchive; an exception from any
				// copy or from the archive skips this and leaves the result null.
				if (BackupManager2.createBackupArchive(this.activity) != null) {
					Integer = 1;
				}
			} catch (Exception e_) { }
		}
		
		return Integer;
	}
	
	protected final Object doInBackground(Object... unused) {
		return (Object)this.backupData();
	}

	/**
	 * Dismisses the progress dialog only if it is still showing, and builds the result dialog only
	 * while the activity is not finishing, so no window is added to a closing activity.
	 */
	protected final void onPostExecute(Object result) {
		Integer integer = (Integer)result;
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}

		if (this.activity != null && !this.activity.isFinishing()) {
			View layout = View.inflate(this.activity, LayoutIds.dialog_info_nocancle, null);
			
			TextView txtMessage = (TextView)layout.findViewById(ResourceIds.dialog_info_no_cancle_message);
			Button btnDismiss = (Button)layout.findViewById(ResourceIds.dialog_info_no_cancle_btnok);
			if (integer != null) {
				switch (integer) {
					case 1:
						txtMessage.setText(StringResources.backup_success);
						break;
					case 2:
						txtMessage.setText(StringResources.backup_no_data);
						break;
				}
			} else {
				txtMessage.setText(StringResources.backup_falure);
			}

			Dialog dialog = new Dialog(this.activity);
			dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
			dialog.setContentView(layout);
			dialog.show();
			// The listener is attached after show() and closes this result dialog when OK is
			// pressed.
			btnDismiss.setOnClickListener(new BackupResultDismissListener(this, dialog));
		}
		super.onPostExecute(integer);
	}

	protected final void onPreExecute() {
		// Runs on the UI thread before doInBackground; the dialog is skipped when the activity is
		// finishing or the dialog is already visible.
		if (this.activity != null && !this.activity.isFinishing() && this.progressDialog != null && !this.progressDialog.isShowing()) {
			this.progressDialog.show();
		}
		super.onPreExecute();
	}
}
