/*
 * Restores a backup on a background thread behind a progress dialog, then reports success or
 * failure in a second dialog. restoreData unpacks the backup folder into three temporary databases
 * through BackupManager2 and copies each one. It then replays every restored message into
 * SafeboxMessageDatabase, rebuilds counters from ConversationStore, re-inserts contacts read
 * through CallLogStore into ContactDatabase and deletes the temporary databases. The constructor
 * builds the dialog, onPreExecute shows it and onPostExecute dismisses it. The activity captured
 * at construction is shared by the worker thread and the UI callbacks.
 */
package com.braverex.bpb.backup;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.bpb.database.BackupCounter;
import com.braverex.bpb.database.CallLogStore;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.database.ConversationStore;
import com.braverex.bpb.database.ItemInfo;
import com.braverex.bpb.database.MessageDatabase;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.message.MessageRecord;
import com.braverex.bpb.message.MessageRow;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.resources.StringResources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class RestoreTask extends AsyncTask<Object, Object, Object> {
	private WeakReference activityRef;
	Activity activity;
	Dialog progressDialog;
	String backupPath;
	
	/**
	 * The progress dialog is built here so that onPreExecute only has to show it.
	 * setCancelable(false) keeps the back key from closing it while the restore runs.
	 */
	public RestoreTask(Activity activity, String filePath) {
		this.backupPath = filePath;
		this.activityRef = new WeakReference(activity);
		this.activity = (Activity)this.activityRef.get();
		
		final View layout = View.inflate(activity, LayoutIds.dialog_progressbar, null);
		TextView tvTitle = (TextView)layout.findViewById(ResourceIds.tvTitle);
		this.progressDialog = new Dialog(activity);
		tvTitle.setText(activity.getString(StringResources.backup_restoring) + " ");
		this.progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		this.progressDialog.setContentView(layout);
		this.progressDialog.setCancelable(false);
	}
	
	/**
	 * Returns 1 only when the contact database copy reported true and every later step finished
	 * without throwing. A null conversation cursor or any exception leaves the result null, which
	 * onPostExecute shows as a failure.
	 */
	private Integer restoreData() {
		Integer integer = null;
		
		try {
			String smsDbName = BackupManager2.tmpSmsDbName;
			String callLogDbName = BackupManager2.tmpCallDbName;
			String contactDbName = BackupManager2.tmpContactDbName;
			// The folder must be unpacked into the temporary names before they are copied and
			// opened below.
			BackupManager2.restoreFromBackupFolder(this.backupPath, smsDbName, callLogDbName, contactDbName);
			BackupManager2.copyDatabase(this.activity, smsDbName, smsDbName, false);
			BackupManager2.copyDatabase(this.activity, callLogDbName, callLogDbName, false);
			boolean isContactRestored = BackupManager2.copyDatabase(this.activity, contactDbName, contactDbName, false);
			
			MessageDatabase restoredSmsData = MessageDatabase.init(this.activity, smsDbName);
			SafeboxMessageDatabase.getInstance(this.activity);
			
			Cursor cursor = MessageDatabase.getConversations();
			if (cursor == null) {
				integer = null;
				return integer;
			}
			
			ArrayList allThreads = new ArrayList();
			
			while (cursor.moveToNext()) {
				// Columns 0 to 3 of each conversation row become one MessageRow.
				MessageRow msg = new MessageRow(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3));
				allThreads.add(msg);
			}
			
			ArrayList allMessages = MessageDatabase.getAllMessages(this.activity);
			for (Iterator threadPos = allMessages.iterator();threadPos.hasNext();) {
				MessageRecord messages = (MessageRecord)threadPos.next();
				String address = messages.address;
				String latestTimeStamp = messages.body;
				long cNumber = messages.date;
				int i = messages.userId;
				// A positive id means a thread already exists for this address, so the message is
				// appended to it.
				int j = SafeboxMessageDatabase.getLatestThreadId(address);
				int k = messages.type;
				int l = messages.dataType;
				int m = messages.status;
				if (j > 0) {
					SafeboxMessageDatabase.insertMessage(this.activity, j, address, cNumber, 1, k, latestTimeStamp, i, l, m);
					continue;
				}
				// No existing thread: create one titled with the (truncated) text
				long n = 0;
				// Example: a 60-character body gives a title of its first 55 characters plus
				// "...", 58 in all. A body of 55 characters or fewer is used whole.
				if (latestTimeStamp.length() > 55) {
					String shortName = latestTimeStamp.substring(0, 55);
					shortName += "...";
					n = SafeboxMessageDatabase.insertThreadForUser(this.activity, shortName, i);
				} else {
					n = SafeboxMessageDatabase.insertThreadForUser(this.activity, latestTimeStamp, i);
				}
				// The new thread id is narrowed from long to int to match insertMessage.
				SafeboxMessageDatabase.insertMessage(this.activity, (int)n, address, cNumber, 1, k, latestTimeStamp, i, l, m);
			}
			
			ConversationStore.clear(this.activity);
			BackupCounter.getInstance(this.activity);
			
			ArrayList conversion = ConversationStore.getAll();
			ItemInfo info;
			// The update clause runs after each next(), so every ItemInfo is counted once with its
			// own count field.
			for (Iterator infoIterator = conversion.iterator(); infoIterator.hasNext(); BackupCounter.count(info, info.count)) {
				info = (ItemInfo)infoIterator.next();
			}
			
			CallLogStore callLog = CallLogStore.getInstance(this.activity);
			ContactDatabase.getInstance(this.activity);
			ArrayList call = CallLogStore.getContacts(this.activity);

			ContactRecord item;
			// Likewise, each ContactRecord is inserted under its own name right after it is
			// fetched.
			for (Iterator iterator = call.iterator(); iterator.hasNext(); ContactDatabase.insert(this.activity, item, item.name)) {
				item = (ContactRecord)iterator.next();
			}
			// Both handles are closed before their files are deleted.
			restoredSmsData.close();
			callLog.close();
			BackupManager2.deleteDatabase(this.activity, smsDbName);
			BackupManager2.deleteDatabase(this.activity, callLogDbName);
			BackupManager2.deleteDatabase(this.activity, contactDbName);

			if (isContactRestored) {
				integer = 1;
			}
		} catch (RuntimeException e) {
		} catch (Exception e_) {
		}
		
		return integer;
	}
	
	/**
	 * Runs off the UI thread. The result is the Integer from restoreData or null.
	 */
	protected final Object doInBackground(Object... unused) {
		return (Object)this.restoreData();
	}
	
	protected final void onPostExecute(Object result) {
		Integer integer = (Integer)result;
		// The dialog may never have been shown if onPreExecute skipped it, so it is dismissed only
		// when it is showing.
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		
		View layout = View.inflate(this.activity, LayoutIds.dialog_info_nocancle, null);
		
		TextView txtMessage = (TextView)layout.findViewById(ResourceIds.dialog_info_no_cancle_message);
		Button btnDismiss = (Button)layout.findViewById(ResourceIds.dialog_info_no_cancle_btnok);
		// Any non-null result counts as success.
		if (integer != null) {
			txtMessage.setText(StringResources.backup_restore_success);
		} else {
			txtMessage.setText(StringResources.backup_restore_falure);
		}
		Dialog dialog = new Dialog(this.activity);
		dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(layout);
		dialog.show();
		// The listener receives both this task and the dialog it should close.
		btnDismiss.setOnClickListener(new DismissDialogListener(this, dialog));
		super.onPostExecute(integer);
	}

	protected final void onPreExecute() {
		// The dialog is shown only for a live activity, because showing a dialog over a finishing
		// activity can fail.
		if (this.activity != null && !this.activity.isFinishing() && this.progressDialog != null && !this.progressDialog.isShowing()) {
			this.progressDialog.show();
		}
		super.onPreExecute();
	}
}
