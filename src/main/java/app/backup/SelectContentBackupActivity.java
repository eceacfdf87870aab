/*
 * Lets the user choose which data (SMS, contacts, call log) to restore, then runs the transfer on
 * background threads. onCreate builds the checkbox screen and passes the boxes to
 * BackupOptionsClickListener. startSelectedTransfer chooses a path from the static selectedTarget,
 * and the static helpers take the activity as an argument. The progress views, backupMode,
 * backupDirectory and countdown are static, so they are shared with the helper classes and threads
 * across instances. progressHandler must be created by startSelectedTransfer's second branch
 * before either message helper is called.
 */
package app.backup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;
import app.scan.SDCardBroadcastReceiver;

import com.braverex.android.bms.vt.R;

import java.io.File;

public class SelectContentBackupActivity extends Activity {
	/**
	 * Compared with SmsBackupHelper.modeOne and modeTwo in startSelectedTransfer. A value matching
	 * neither starts nothing.
	 */
	public static int selectedTarget = 0;

	static int backupMode;
	public static ProgressDialog progressDialog;
	/**
	 * Decremented before each countdown message is built, so the first message carries 9. Nothing
	 * in this class resets it, so a later countdown continues from the last value.
	 */
	static int countdown = 10;
	/**
	 * Empty until the modeTwo branch sets it to the storage root plus the app folder. startRestore
	 * then appends BACKUP/SERVER/ to it.
	 */
	static String backupDirectory = "";
	public static TextView statusText;
	public static Button okButton;
	public static ProgressBar progressBar;
	public static TextView percentText;
	public static RelativeLayout progressLayout;
	BackupProgressHandler2 progressHandler;
	
	CharSequence[] options = new CharSequence[3];
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	private String bkavDirSuffix = File.separator + "BKAV" + File.separator;
	private String rootPath = "";
	private String sdCardPath = "";
	
	/**
	 * The handler tells messages apart only by message_code. This one sends 3, under the same key
	 * the countdown messages use for their remaining count.
	 */
	static void sendStatusMessage(SelectContentBackupActivity activity) {
		Message message = activity.progressHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("message_code", 3);
		message.setData(bundle);
		activity.progressHandler.sendMessage(message);
	}
	
	static void startTransferThread(SelectContentBackupActivity activity, String first, String second) {
		// onCreate never sets prefs, so it is loaded here before ServerDownloadThread starts with
		// the two strings.
		activity.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		new ServerDownloadThread(activity, first, second).start();
	}
	
	static void sendCountdownMessage(SelectContentBackupActivity activity) {
		Message message = activity.progressHandler.obtainMessage();
		Bundle bundle = new Bundle();
		countdown--;
		new StringBuilder().append(countdown);
		bundle.putInt("message_code", countdown);
		message.setData(bundle);
		activity.progressHandler.sendMessage(message);
	}
	
	static void startRestore(SelectContentBackupActivity activity) {
		// If none of the three backup files exists under BACKUP/SERVER/, the restore runs through
		// BackupManager3. Otherwise a BackupTaskFactory task runs with arguments 1 and true. For
		// example, with only Cts.bkm present, the factory path is taken. Both paths set cancelled
		// first.
		String serverDir = backupDirectory + "BACKUP/SERVER/";
		if (!new File(serverDir + "Clg.bkm").exists() && !new File(serverDir + "Cts.bkm").exists() && !new File(serverDir + "Mse.bkm").exists()) {
			SmsBackupHelper.cancelled = true;
			new BackupManager3(activity.getApplicationContext(), statusText, progressBar, percentText, okButton, progressLayout).startBackup();
		} else {
			SmsBackupHelper.cancelled = true;
			new Thread(BackupTaskFactory.create(activity.getApplicationContext(), backupMode,
					new RestoreProgressHandler(activity.getApplicationContext(), progressBar, statusText, percentText, progressLayout, okButton), 1, true)).start();
		}
	}
	
	public final void startSelectedTransfer() {
		// modeOne runs a factory task with 2 and false, reporting through RestoreProgressHandler.
		// modeTwo sets backupDirectory, creates the handler the static message helpers need, and
		// starts BackupWriterThread.
		if (selectedTarget == SmsBackupHelper.modeOne) {
			SmsBackupHelper.cancelled = true;
			new Thread(BackupTaskFactory.create(getApplicationContext(), backupMode, new RestoreProgressHandler(getApplicationContext(), progressBar, statusText, percentText, progressLayout, okButton), 2, false))
					.start();
		}
		else if (selectedTarget == SmsBackupHelper.modeTwo) {
			backupDirectory = SDCardBroadcastReceiver.getExternalStoragePath() + File.separator + "BKAV" + File.separator;
			progressHandler = new BackupProgressHandler2(this, (byte) 0);
			BackupWriterThread thread = new BackupWriterThread(this);
			thread.start();
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 with RESULT_OK starts the chosen transfer and closes the screen. Any other
		// result leaves the activity open with nothing started.
		if (requestCode == 100) {
			boolean isDefaultApp = (resultCode == RESULT_OK) ? true : false;
			if (isDefaultApp) {
				startSelectedTransfer();
				finish();
			}
		}
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_restore_chose_content_layout);
		
		// backupMode is static, so it is set back to 0 each time the activity is created, before a
		// task can read it.
		backupMode = 0;
		
		sdCardPath = SDCardBroadcastReceiver.getExternalStoragePath();
		// The suffix has separators on both sides, so rootPath ends with a separator and later
		// names can be appended directly.
		rootPath = sdCardPath + bkavDirSuffix;
		
		new StringBuilder().append(rootPath).append("BACKUP/");
		
		TextView title = (TextView) findViewById(R.id.select_restore_content_tile_tv);
		CheckBox checkBoxSMSLayout = (CheckBox) findViewById(R.id.restoreSMS_checkbox);
		CheckBox checkBoxContactLayout = (CheckBox) findViewById(R.id.restoreContact_checkbox);
		CheckBox checkBoxCallLogLayout = (CheckBox) findViewById(R.id.restoreCallLog_checkbox);
		
		Button okBtn = (Button) findViewById(R.id.btnOK);
		Button cancelBtn = (Button) findViewById(R.id.btnCancel);
		
		title.setText(LocalizedStrings.selectRestoreContentLabels[BkavApplication.languageIndex]);
		
		checkBoxSMSLayout.setText(LocalizedStrings.smsLabels[BkavApplication.languageIndex]);
		checkBoxContactLayout.setText(LocalizedStrings.contactsLabels[BkavApplication.languageIndex]);
		checkBoxCallLogLayout.setText(LocalizedStrings.callLogLabels[BkavApplication.languageIndex]);
		
		okBtn.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);
		cancelBtn.setText(LocalizedStrings.cancelLabels[BkavApplication.languageIndex]);
		
		// The listener receives the checkboxes in SMS, call log, contacts order, which differs
		// from the order they are looked up above.
		okBtn.setOnClickListener(new BackupOptionsClickListener(SelectContentBackupActivity.this, checkBoxSMSLayout, checkBoxCallLogLayout, checkBoxContactLayout));
		cancelBtn.setOnClickListener(new CancelClickListener(SelectContentBackupActivity.this));
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		
		super.onStart();
	}
}
