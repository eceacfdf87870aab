/*
 * Fetches the list of backup files held on the server, shows it for selection and starts restore
 * threads for the chosen files. startBackup empties or creates the static pendingFiles list, makes
 * the BACKUP and BACKUP/SERVER folders, loads preferences and starts a ServerListThread, which
 * fills pendingFiles and reports progress to the DialogMessageHandler through integer message
 * codes. createServerFileDialog then shows those names, and startRestore pushes one thread per
 * chosen file onto the shared SmsBackupHelper.pending stack and starts the top one. pendingFiles,
 * mode, progressDialog and actionButton are static, so each new instance replaces the values that
 * all users of those fields see.
 */
package app.backup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.BkavApplication;
import app.main.LocalizedStrings;
import app.scan.SDCardBroadcastReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public final class BackupManager3 {
	// Handler nhan cac message_code tu cac thread
	DialogMessageHandler handler;
	/**
	 * Serves as the cancel listener and the OK or Cancel button listener of the server file
	 * dialog.
	 */
	UninstallCleaner listener = null;
	
	Context context;
	TextView titleView;
	ProgressBar progressBar;
	TextView statusView;
	
	RelativeLayout layout;

	CharSequence[] labels = new CharSequence[3]; // Danh sach cac category
												 // backup
	String backupFolder = "";

	/**
	 * Restore mode handed to every task by startRestore; the constructor resets it to 0.
	 */
	static int mode;
	SharedPreferences prefs;

	static ProgressDialog progressDialog;

	/**
	 * Static so that ServerListThread can re-enable it when the list fetch ends with no files or
	 * fails.
	 */
	static Button actionButton;

	public BackupManager3(Context resolver, TextView title,
			ProgressBar progressBar, TextView statusView, Button button,
			RelativeLayout layout) {
		super();
		context = resolver;
		this.titleView = title;
		this.progressBar = progressBar;
		this.statusView = statusView;
		BackupManager3.actionButton = button;
		this.layout = layout;
		labels[0] = LocalizedStrings.smsLabels[BkavApplication.languageIndex];
		labels[1] = LocalizedStrings.callLogLabels[BkavApplication.languageIndex];
		labels[2] = LocalizedStrings.contactsLabels[BkavApplication.languageIndex];
		mode = 0;
		// Ends with a separator, so startBackup appends BACKUP directly to get
		// <storage>/ACME/BACKUP.
		backupFolder = SDCardBroadcastReceiver.getExternalStoragePath()
				+ File.separator + "ACME" + File.separator;
		handler = new DialogMessageHandler(this);
		listener = new UninstallCleaner(this);
		progressDialog = new ProgressDialog(this.context);
	}

	// Danh sach cac file backup
	static List pendingFiles;

	/**
	 * Tao dialog chon cac file backup tren server
	 */
	static Dialog createServerFileDialog(BackupManager3 manager) {
		// pendingFiles must already have been created by startBackup, or this throws
		// NullPointerException.
		int size = pendingFiles.size();
		AlertDialog.Builder builder = new AlertDialog.Builder(manager.context);
		// With no server files, the dialog is only a message with OK, so nothing can be selected.
		if (size == 0) {
			builder.setPositiveButton(LocalizedStrings.okLabels[BkavApplication.languageIndex],
					manager.listener);
			builder.setOnCancelListener(manager.listener);
			builder.setMessage(LocalizedStrings.noBackupFileLabels[BkavApplication.languageIndex]);
		} else {
			ServerFileSelectionListener selectionListener = new ServerFileSelectionListener(manager);
			builder.setPositiveButton(LocalizedStrings.okLabels[BkavApplication.languageIndex],
					selectionListener);
			builder.setOnCancelListener(manager.listener);
			builder.setNegativeButton(
					LocalizedStrings.cancelLabels[BkavApplication.languageIndex],
					manager.listener);
			builder.setTitle(LocalizedStrings.selectBackupFileLabels[BkavApplication.languageIndex]);

			CharSequence[] files = new CharSequence[size];
			for (int i = 0; i < size; i++) {
				String name = (String) pendingFiles.get(i);
				SpannableStringBuilder sb = new SpannableStringBuilder();
				sb.append(name);
				sb.append('\n');
				int base = sb.length();
				sb.setSpan(new RelativeSizeSpan(0.7f), base, sb.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				files[i] = sb;
			}
			// Items start unchecked; the selection listener receives both the toggles and the OK
			// press.
			builder.setMultiChoiceItems(files, null, selectionListener);
		}
		return builder.create();
	}

	/**
	 * Gui message_code len handler
	 */
	static void sendMessageCode(BackupManager3 manager, int code) {
		// The code travels in the message's data Bundle under the key message_code, the same key
		// that ServerListThread and PendingSortTask use.
		Message msg = manager.handler.obtainMessage();
		Bundle bunlde = new Bundle();
		bunlde.putInt("message_code", code);
		msg.setData(bunlde);
		manager.handler.sendMessage(msg);
	}

	/**
	 * Tao cac thread restore cho cac file da chon va chay thread dau tien
	 */
	static void startRestore(BackupManager3 manager, List files) {
		// The stack is shared with the other restore starter and is created on first use.
		if (SmsBackupHelper.pending == null) {
			SmsBackupHelper.pending = new Stack();
		}
		// Threads are pushed in list order, so the pop below starts the thread for the last file;
		// pop throws EmptyStackException if the stack holds nothing.
		for (Iterator it = files.iterator(); it.hasNext();) {
			String fileName = (String) it.next();
			// Each file gets its own thread, task and RestoreProgressHandler bound to this
			// manager's views; the final argument 1 is passed through as is.
			SmsBackupHelper.pending.push(new Thread(UserRecordData.createTask(fileName, manager.context, mode, new RestoreProgressHandler(manager.context, manager.progressBar, manager.titleView, manager.statusView, manager.layout, actionButton), 1)));
		}
		((Thread) SmsBackupHelper.pending.pop()).start();
	}

	/**
	 * Lay danh sach cac file backup tren server
	 */
	public final void startBackup() {

		prefs = PreferenceManager.getDefaultSharedPreferences(context);

		// The list is emptied rather than replaced, so code holding the old reference sees the new
		// contents.
		if (pendingFiles != null) {
			pendingFiles.clear();
		} else {
			pendingFiles = new ArrayList(); // khởi tạo danh sach cac file backup
		}

		// tao thu muc BACKUP neu chua co
		File sendArea = new File(backupFolder + "BACKUP");
		// mkdirs also creates any missing parents, such as the ACME folder.
		if (!sendArea.exists()) {
			sendArea.mkdirs();
		}

		File serverArea = new File(backupFolder + "BACKUP/SERVER");
		if (!serverArea.exists()) {
			serverArea.mkdirs();
		}
		
		// Preferences must be loaded before the thread starts, because it reads the account values
		// from prefs.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);

		(new ServerListThread(this)).start();
	}
}
