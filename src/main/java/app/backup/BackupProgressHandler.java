/*
 * Turns progress messages posted by BackupTask into updates of a progress panel. Each message's
 * Bundle carries a count, a step code, a completion flag and an upload result. Before completion
 * it shows the panel and sets the localized title, percentage bar and count text for the step. On
 * completion it hides the panel, re-enables the button when one was given and opens
 * BackupRestoreCompleteNotifyActivity with SMS, call and contact totals read from static counters.
 * The views are static, so each new instance redirects every instance to its own views.
 */
package app.backup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

public final class BackupProgressHandler extends Handler {

	private Context context;
	public static volatile ProgressBar progressBar;
	public static volatile TextView titleView;
	public static volatile TextView countView;
	public static volatile RelativeLayout layout;

	Button button;

	/**
	 * Bundle keys that BackupTask.sendProgress fills in every message; a missing key reads as 0 or
	 * false, so a message lacking backupComplete is drawn as progress.
	 */
	static public final String number_backuped = "number_backuped";
	static public final String typeBackup = "type_backup";
	static public final String backupComplete = "backup_complete";
	static public final String uploadSuccess = "upload_success";

	/**
	 * Step codes sent under typeBackup; an unknown code still shows the panel and bar but changes
	 * no text.
	 */
	static public final int contactBackup_Code = 1;
	static public final int sms_Code = 2;
	static public final int callLogBackup_Code = 3;

	static public final int uploadData = 4;
	static public final int compressData = 5;

	// Type sent together with the completion flag
	static public final int generalBackupComplete = 1;

	public BackupProgressHandler(Context context, ProgressBar progressBar,
			TextView titleView, TextView countView, RelativeLayout layout,
			Button button) {

		this.context = context;
		BackupProgressHandler.progressBar = progressBar;
		BackupProgressHandler.titleView = titleView;
		BackupProgressHandler.countView = countView;
		BackupProgressHandler.layout = layout;
		this.button = button;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		Bundle bundle = msg.getData();
		int progress = bundle.getInt(number_backuped);
		int type = bundle.getInt(typeBackup);
		boolean complete = bundle.getBoolean(backupComplete);
		boolean isUploadSuccess = bundle.getBoolean(uploadSuccess);

		// Completion is tested before the type, so generalBackupComplete sharing the value 1 with
		// contactBackup_Code never reaches the contact branch.
		if (complete) {

			layout.setVisibility(RelativeLayout.GONE);

			if (button != null)
				button.setEnabled(true);

			Intent i = new Intent(
					context.getApplicationContext(),
					BackupRestoreCompleteNotifyActivity.class);
			// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
			// application context rather than from an activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_FROM_BACKGROUND);

			i.putExtra("backup_or_restore", 1);
			i.putExtra("number_sms", String.valueOf(BackupTask.totalSms));
			i.putExtra("number_call",
					String.valueOf(BackupTask.totalCallLogs));
			// The contact figure comes from SmsBackupHelper.processedCount, which backupContacts
			// advances once per exported contact.
			i.putExtra("number_contact",
					String.valueOf(SmsBackupHelper.processedCount));
			i.putExtra("upload_ok", isUploadSuccess);

			context.getApplicationContext().startActivity(i);

		} else {

			layout.setVisibility(RelativeLayout.VISIBLE);

			progressBar.setVisibility(View.VISIBLE);

			switch (type) {
			case sms_Code:
				titleView
						.setText(BackupMessages.smsBackupMessages[BkavApplication.languageIndex]
								+ "...");

				// Integer percentage: 37 of 200 gives 37 * 100 / 200 = 18, and an empty source
				// shows a full bar instead of dividing by zero.
				if (BackupTask.totalSms != 0)
					progressBar.setProgress(progress * 100
							/ BackupTask.totalSms);
				else
					progressBar.setProgress(100);

				countView.setText(String.valueOf(progress) + "/"
						+ BackupTask.totalSms);
				break;

			case contactBackup_Code:
				titleView
						.setText(BackupMessages.contactBackupMessages[BkavApplication.languageIndex]
								+ "...");

				if (BackupTask.totalContacts != 0)
					progressBar.setProgress(progress * 100
							/ BackupTask.totalContacts);
				else
					progressBar.setProgress(100);

				countView.setText(String.valueOf(progress) + "/"
						+ BackupTask.totalContacts);

				break;

			case callLogBackup_Code:
				titleView
						.setText(BackupMessages.callLogBackupMessages[BkavApplication.languageIndex]
								+ "...");

				if (BackupTask.totalCallLogs != 0)
					progressBar.setProgress(progress * 100
							/ BackupTask.totalCallLogs);
				else
					progressBar.setProgress(100);

				countView.setText(String.valueOf(progress) + "/"
						+ BackupTask.totalCallLogs);
				break;

			case uploadData:

				titleView
						.setText(LocalizedStrings.uploadingDataLabels[BkavApplication.languageIndex]);
				// Clears the previous step's x/y count; compressData below leaves that text in
				// place.
				countView.setText("");

				break;
				
			case compressData:

				titleView
						.setText(LocalizedStrings.compressDataLabels[BkavApplication.languageIndex]);

				break;
			}

		}
	}
}
