/*
 * Receives delivery reports for sent SMS and passes the result to a UI handler and to the stored
 * message. The intent's row_id and session_id are copied into the handler message so the handler
 * can find the on-screen record. A delivered report becomes status 3, and each listed failure
 * becomes status 2. When a stored row id is present, its status is updated and a DbCheckTask is
 * then started.
 */
package com.braverex.bpb.message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;

import com.braverex.bpb.backup.DbCheckTask;
import com.braverex.bpb.database.SafeboxMessageDatabase;

/**
 * The Class SmsDeliveryReceiver.
 * 
 *
 */
public final class SmsDeliveryReceiver extends BroadcastReceiver {
	
	/** The handler. */
	Handler handler;
	
	/** The database. */
	SafeboxMessageDatabase database;
	
	/**
	 * Instantiates a new sms delivery receiver.
	 *
	 * @param handler the new handler
	 */
	public SmsDeliveryReceiver(Handler handler) {
		this.handler = handler;
	}
	
	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		Message message = this.handler.obtainMessage();
		// -1 means the sent message has no stored row, and it disables the database update below.
		long rowId = intent.getLongExtra("row_id", -1);
		int sessionId = intent.getIntExtra("session_id", -1);
		
		Bundle data = new Bundle();
		data.putLong("row_id", rowId);
		data.putInt("session_id", sessionId);

		message.setData(data);
		switch (getResultCode()) {
		case Activity.RESULT_OK: {
			message.arg1 = 3;
			this.handler.sendMessage(message);
			break;
		}
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE: {
			message.arg1 = 2;
			this.handler.sendMessage(message);
			break;
		}
		case SmsManager.RESULT_ERROR_RADIO_OFF: {
			message.arg1 = 2;
			this.handler.sendMessage(message);
			break;
		}
		case SmsManager.RESULT_ERROR_NULL_PDU: {
			message.arg1 = 2;
			this.handler.sendMessage(message);
			break;
		}
		case SmsManager.RESULT_ERROR_NO_SERVICE: {
			message.arg1 = 2;
			this.handler.sendMessage(message);
			break;
		}
		// Any other result code sends no handler message, so the screen is not told about it.
		default:
			break;
		}
		if (rowId > -1) {
			this.database = SafeboxMessageDatabase.getInstance(context);
			if ((this.database != null) && (rowId > -1L)) {
				// The status written is whatever arg1 holds after the switch, so the stored row
				// matches what the handler was sent.
				SafeboxMessageDatabase.updateStatus(rowId, message.arg1);
			}
			DbCheckTask task = new DbCheckTask(context);
			task
					.execute(new Void[] { null, null, null });
		}
	}
}
