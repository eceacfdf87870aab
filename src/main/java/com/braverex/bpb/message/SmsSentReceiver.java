/*
 * Sent-status counterpart of the delivery receiver. It maps a successful send to status 4 and
 * every other result code, canceled included, to status 2, and always posts the message to the
 * handler. When a stored row id exists, it writes that status to the row and starts a DbCheckTask.
 */
package com.braverex.bpb.message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.braverex.bpb.backup.DbCheckTask;
import com.braverex.bpb.database.SafeboxMessageDatabase;

/**
 * The Class SmsSentReceiver.
 * 
 * 
 */
public final class SmsSentReceiver extends BroadcastReceiver {
	
	/** The handler. */
	private Handler handler;
	
	/** The database. */
	private SafeboxMessageDatabase database;
	
	/**
	 * Instantiates a new sms sent receiver.
	 * 
	 * @param handler the new handler
	 */
	public SmsSentReceiver(Handler handler) {
		this.handler = handler;
	}
	
	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		Message message = handler.obtainMessage();
		
		// -1 marks a message with no stored row, which skips the database work below.
		long rowId = intent.getLongExtra("row_id", -1L);
		
		int sessionId = intent.getIntExtra("session_id", -1);
		
		Bundle data = new Bundle();
	
		data.putLong("row_id", rowId);
		data.putInt("session_id", sessionId);
		
		message.setData(data);
		
		switch (getResultCode()) {
			case Activity.RESULT_OK: {
				message.arg1 = 4;
				handler.sendMessage(message);
				break;
			}
			// Unlike the delivery receiver, every non-OK code here counts as a failure and is
			// reported.
			case Activity.RESULT_CANCELED:
			default:
				message.arg1 = 2;
				handler.sendMessage(message);
				break;
			}
		
		if (rowId > -1) {
			this.database = SafeboxMessageDatabase.getInstance(context);
			
			if ((this.database != null) && (rowId > -1L)) {
				SafeboxMessageDatabase.updateStatus(rowId, message.arg1);
			}
			DbCheckTask task = new DbCheckTask(context);
			task.execute(new Void[] { null, null, null });
		}
	}
}
