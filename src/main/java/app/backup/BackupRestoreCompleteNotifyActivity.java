/*
 * Shows the result screen after a backup or restore ends, using counts and flags read from the
 * launching intent's extras in onCreate. For a backup it picks one of three layouts from the
 * SaveFileInServer and SaveFileInSDCARD preferences and the upload_ok extra. For a restore it
 * fills the single-result layout and, on newer platforms, may also show a dialog.
 * showCompleteLayout, showCompleteTwoLayout and the inline branches in onCreate all rebind the
 * same view fields and attach okClickListener, so those fields are valid only after one of them
 * has run. It also shares state through static fields: it reads backupPath and resets
 * SmsBackupHelper flags.
 */
package app.backup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;

import com.braverex.android.bms.vt.R;

public class BackupRestoreCompleteNotifyActivity extends Activity{
	
	TextView statusText;
	Button okButton;
	TextView contactText; 
	TextView smsText;
	TextView callLogText;
	/**
	 * 1 means a backup finished. Any other value is treated as a restore in onCreate, including
	 * the default 0 when the extra is missing.
	 */
	int backupOrRestore = 0;
	
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	String extraNumber = "";
	
	/**
	 * Counts shown under contacts, SMS and call log, copied from the number_contact, number_sms
	 * and number_call extras. getString yields null when a key is absent.
	 */
	String contactNumber = "";
	String smsNumber = "";
	String callNumber = "";
	
	TextView contactTitle = null;
	TextView smsTitle = null;
	TextView callLogTitle = null;
	
	/**
	 * Set from outside this class and read only in the restore branch, where at most the part
	 * after its last slash is shown. Null or empty means no file name is appended.
	 */
	public static String backupPath = "";
	
	/**
	 * Copied from the upload_ok extra. It decides between the success and failure layouts when
	 * saving to the server is enabled.
	 */
	static boolean uploadOk = false;
	
	/**
	 * A single listener instance serves the OK button of every layout this activity inflates.
	 */
	View.OnClickListener okClickListener = new CompleteClickListener(this);
	
	/**
	 * Show the complete layout.
	 * 
	 * @param mode
	 * 		backup to SDCARD or server
	 */
	private void showCompleteLayout(int mode){
		// setContentView must come before the findViewById calls, because the IDs are resolved in
		// the newly inflated layout and replace any earlier bindings.
		setContentView(R.layout.backup_complete_notification_layout);
		
		okButton = (Button) findViewById(R.id.oke_end_backup);
		contactText = (TextView) findViewById(R.id.backup_complete_contact);
		smsText = (TextView) findViewById(R.id.backup_complete_SMS);
		callLogText = (TextView) findViewById(R.id.backup_complete_CallLog);
		statusText = (TextView) findViewById(R.id.backup_complete_statustv);
		
		contactTitle = (TextView) findViewById(R.id.contact_title);
		smsTitle = (TextView) findViewById(R.id.sms_title);
		callLogTitle = (TextView) findViewById(R.id.callog_title);
	
		okButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);
		
		// onCreate passes 1 when only the SD card was used and 2 when only the server was used and
		// the upload succeeded.
		if(mode == 1) {
			statusText.setText(BackupMessages.sdCardBackupCompleteMessages[BkavApplication.languageIndex]);
			// The folder label is prefixed to SmsBackupHelper.lastMessage. An empty value skips
			// the lookup, so the second status line keeps whatever the layout defines.
			if(!SmsBackupHelper.lastMessage.equals("")) {
				TextView statusText2 = (TextView) findViewById(R.id.backup_complete_statustv2);
				statusText2.setText(LocalizedStrings.backupFolderLabel[BkavApplication.languageIndex] + SmsBackupHelper.lastMessage);
			}
		}
		
		else {
			statusText.setText(BackupMessages.serverBackupCompleteMessages[BkavApplication.languageIndex]);
		}
		
		contactTitle.setText(LocalizedStrings.contactsLabels[BkavApplication.languageIndex]);
		smsTitle.setText(LocalizedStrings.smsLabels[BkavApplication.languageIndex]);
		callLogTitle.setText(LocalizedStrings.callLogLabels[BkavApplication.languageIndex]);
		// These counts come straight from the extras captured in onCreate, so the extras must be
		// read before this method is called.
		contactText.setText(contactNumber);
		smsText.setText(smsNumber);
		callLogText.setText(callNumber);
		
		okButton.setOnClickListener(okClickListener);
	}
	
	/**
	 * Show the complete (two) layout.
	 * 
	 * @param mode
	 * 		backup to server failed or backup to server successful, but backup to SDCARD successful
	 */
	private void showCompleteTwoLayout(int mode){
		// Used when both server and SD card are enabled. The first status line reports the server
		// result; the second reports SD card success in both modes.
		setContentView(R.layout.backup_complete_two_notification_layout);
		
		okButton = (Button) findViewById(R.id.oke_end_backup);
		contactText = (TextView) findViewById(R.id.backup_complete_contact);
		smsText = (TextView) findViewById(R.id.backup_complete_SMS);
		callLogText = (TextView) findViewById(R.id.backup_complete_CallLog);
		statusText = (TextView) findViewById(R.id.backup_complete_statustv1);
		TextView statusText2 = (TextView) findViewById(R.id.backup_complete_statustv2);
		
		contactTitle = (TextView) findViewById(R.id.contact_title);
		smsTitle = (TextView) findViewById(R.id.sms_title);
		callLogTitle = (TextView) findViewById(R.id.callog_title);
		
		okButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);
		
		// Mode 1 means the upload failed; any other value means it succeeded. Only the success
		// path fills the third status line with the folder text.
		if(mode == 1) {
			statusText.setText(BackupMessages.serverBackupFailedMessages[BkavApplication.languageIndex]);
			statusText2.setText(BackupMessages.sdCardBackupCompleteMessages[BkavApplication.languageIndex]);
		}
		
		else {
			statusText.setText(BackupMessages.serverBackupCompleteMessages[BkavApplication.languageIndex]);
			statusText2.setText(BackupMessages.sdCardBackupCompleteMessages[BkavApplication.languageIndex]);
			if(!SmsBackupHelper.lastMessage.equals("")) {
				TextView statusText3 = (TextView) findViewById(R.id.backup_complete_statustv3);
				statusText3.setText(LocalizedStrings.backupFolderLabel[BkavApplication.languageIndex] + SmsBackupHelper.lastMessage);
			}
		}
		
		contactTitle.setText(LocalizedStrings.contactsLabels[BkavApplication.languageIndex]);
		smsTitle.setText(LocalizedStrings.smsLabels[BkavApplication.languageIndex]);
		callLogTitle.setText(LocalizedStrings.callLogLabels[BkavApplication.languageIndex]);
		contactText.setText(contactNumber);
		smsText.setText(smsNumber);
		callLogText.setText(callNumber);
		
		okButton.setOnClickListener(okClickListener);
	}
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		
		super.onStart();
	}

	
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		
		super.onResume();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// For request 100, any result other than RESULT_OK launches the change-default-SMS screen
		// again for SmsBackupHelper.defaultSmsPackage, then finishes this activity.
		if (requestCode == 100) {
			boolean isDefaultApp = (resultCode == RESULT_OK) ? true : false;
			if (!isDefaultApp) {
				// This action string and the package extra are the platform's request to change
				// the default SMS app.
				Intent intent = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
				
				intent.putExtra("package", SmsBackupHelper.defaultSmsPackage);
				startActivityForResult(intent, 100);
				finish();
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();
		// getExtras() must not be null, so the launching intent has to carry extras. Missing int
		// and boolean keys read as 0 and false, so an intent without them is handled as a restore
		// with a failed upload.
		backupOrRestore = getIntent().getExtras().getInt("backup_or_restore");
		contactNumber = getIntent().getExtras().getString("number_contact");
		smsNumber = getIntent().getExtras().getString("number_sms");
		callNumber = getIntent().getExtras().getString("number_call");
		uploadOk = getIntent().getExtras().getBoolean("upload_ok");
		
		//for backup
		if(backupOrRestore == 1) {
			// Backup decision: server off → showCompleteLayout(1); server and SD on →
			// showCompleteTwoLayout(1) on upload failure or (2) on success; server only → failure
			// layout, or showCompleteLayout(2). For example, server on, SD off and upload_ok false
			// gives the not-complete layout.
			SmsBackupHelper.finished = false;
			//choose save to server
			if(prefs.getBoolean("SaveFileInServer", false)) {
				//choose save to SDCARD
				if(prefs.getBoolean("SaveFileInSDCARD", false)) {
					//upload failed
					if(!uploadOk) {
						showCompleteTwoLayout(1);
					}
					else {
						showCompleteTwoLayout(2);
					}
				}
				else {
					//upload failed
					if(!uploadOk) {
						// Server only with a failed upload gets a separate layout that has just a
						// status line and an OK button. The count fields are left unbound.
						setContentView(R.layout.backup_not_complete_notification_layout);
						
						okButton = (Button) findViewById(R.id.oke_end_backup);
						okButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);
						statusText =  (TextView) findViewById(R.id.backup_complete_statustv);
						statusText.setText(BackupMessages.uploadFailedMessages[BkavApplication.languageIndex]);
						
						okButton.setOnClickListener(okClickListener);
					}
					else {
						showCompleteLayout(2);
					}
				}
				
			}
			else {
				// The SaveFileInSDCARD preference is not consulted on this path.
				showCompleteLayout(1);
			}
		}
		
		//for restore
		else {
			// A restore clears SmsBackupHelper.cancelled, whereas a backup clears finished
			// instead.
			SmsBackupHelper.cancelled = false;
        	// Above API 20, if this app is currently the default SMS app, a dialog with the
        	// recovered-data message is shown over the result screen. Any exception thrown by this
        	// check is swallowed, so the result layout below is still set.
        	if(Build.VERSION.SDK_INT > 20) {
        		try {
	        		String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(getApplicationContext());
					String macPackage = getApplicationContext().getPackageName();
					if (macPackage.equals(defaultSmsPackage)) {
						final Dialog dialog = new Dialog(BackupRestoreCompleteNotifyActivity.this, R.style.ThemeDialogCustom);
						dialog.setContentView(R.layout.alert_message_layout);
						Button btnOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
						TextView title = (TextView)dialog.findViewById(R.id.text);
						title.setText(LocalizedStrings.dataRecoveredMessages[BkavApplication.languageIndex]);
						// Unlike the other labels, the dialog button text is fixed rather than
						// taken from LocalizedStrings.
						btnOK.setText("OK");
						btnOK.setOnClickListener(new DialogOkListener(BackupRestoreCompleteNotifyActivity.this, dialog));
						dialog.show();
					}
        		} catch (Exception e) {
        		}
        	}
			
			// The restore path reuses the single-result layout but fills it inline, because its
			// status text depends on backupPath rather than on a mode.
			setContentView(R.layout.backup_complete_notification_layout);
			
			okButton = (Button) findViewById(R.id.oke_end_backup);
			
			contactText = (TextView) findViewById(R.id.backup_complete_contact);
			smsText = (TextView) findViewById(R.id.backup_complete_SMS);
			callLogText = (TextView) findViewById(R.id.backup_complete_CallLog);
			
			statusText = (TextView) findViewById(R.id.backup_complete_statustv);
			
			contactTitle = (TextView) findViewById(R.id.contact_title);
			smsTitle = (TextView) findViewById(R.id.sms_title);
			callLogTitle = (TextView) findViewById(R.id.callog_title);
			
			okButton.setText(LocalizedStrings.okLabels[BkavApplication.languageIndex]);
			
			contactTitle.setText(LocalizedStrings.contactsLabels[BkavApplication.languageIndex]);
			smsTitle.setText(LocalizedStrings.smsLabels[BkavApplication.languageIndex]);
			callLogTitle.setText(LocalizedStrings.callLogLabels[BkavApplication.languageIndex]);
			contactText.setText(contactNumber);
			smsText.setText(smsNumber);
			callLogText.setText(callNumber);
			
			okButton.setOnClickListener(okClickListener);
			
			String fileName = backupPath;
			
			// Example: "/mnt/sdcard/x/a.bms" has its last slash at a position above 0, so "
			// (a.bms)" is appended. A bare "a.bms" is shown whole because of its suffix. "/a.bms"
			// (slash at index 0) is shown whole, with its slash. "a.txt" and "/a.txt" get the
			// plain message.
			if (fileName != null && fileName.length() > 0) {
				int pos = fileName.lastIndexOf("/");
				if (pos > 0) {
					fileName = fileName.substring(pos + 1);
					statusText.setText(BackupMessages.recoverySuccessMessages[BkavApplication.languageIndex]
							+ " (" + fileName + ")");
				}
				else
					if (fileName.endsWith(".bms")) {
						statusText.setText(BackupMessages.recoverySuccessMessages[BkavApplication.languageIndex]
								+ " (" + fileName + ")");
					}
					else {
						statusText.setText(BackupMessages.recoverySuccessMessages[BkavApplication.languageIndex]);
					}
			}
			else {
				statusText.setText(BackupMessages.recoverySuccessMessages[BkavApplication.languageIndex]);
			}
			
		}
	}
}
