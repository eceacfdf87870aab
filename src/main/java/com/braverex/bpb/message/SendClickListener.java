package com.braverex.bpb.message;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.database.SafeboxMessageDatabase;

/**
 * Sends the message written: it is stored (encrypted) in the box, shown, and sent by SMS; its status
 * (0 until a report comes) is set by the sent and delivery reports (row_id, session_id) through
 * SmsSentReceiver and SmsDeliveryReceiver.
 */
final class SendClickListener implements View.OnClickListener {
	static final String ACTION_SENT = "bkav.bpb.main.sms.sent";
	static final String ACTION_DELIVERED = "bkav.bpb.main.sms.delivered";

	final BkavMessageActivity activity;
	final ContactRecord contact;
	final InputMethodManager imm;

	SendClickListener(BkavMessageActivity activity, ContactRecord contact, InputMethodManager imm) {
		this.activity = activity;
		this.contact = contact;
		this.imm = imm;
		activity.registerReceiver(new SmsSentReceiver(BkavMessageActivity.refreshHandler), new IntentFilter(ACTION_SENT));
		activity.registerReceiver(new SmsDeliveryReceiver(BkavMessageActivity.refreshHandler),
				new IntentFilter(ACTION_DELIVERED));
	}

	@Override
	public final void onClick(View view) {
		String text = activity.inputField.getText().toString();
		if (text.trim().length() == 0 || activity.number.length() == 0) {
			return;
		}
		if (activity.threadId <= 0) {
			activity.threadId = SafeboxMessageDatabase.findThreadId(activity.number);
		}
		if (activity.threadId <= 0) {
			activity.threadId = (int) SafeboxMessageDatabase.insertThread(activity, text, 0);
		}
		long now = System.currentTimeMillis();
		int userId = contact != null ? contact.userId : 1;
		long rowId = SafeboxMessageDatabase.insertMessage(activity, activity.threadId, activity.number, now, 1, 2, text,
				userId, 0, 0);
		BkavMessageActivity.messages.add(new MessageRecord(rowId, activity.threadId, activity.number, now, 1, 2, text,
				1, 0, 0));
		SafeboxMessageDatabase.updateThread(activity, text,
				SafeboxMessageDatabase.getThreadMessageCount(activity.threadId), activity.threadId);
		Intent sent = new Intent(ACTION_SENT);
		sent.putExtra("row_id", rowId);
		sent.putExtra("session_id", BkavMessageActivity.messages.size() - 1);
		activity.sendIntent = PendingIntent.getBroadcast(activity, (int) rowId, sent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Intent delivered = new Intent(ACTION_DELIVERED);
		delivered.putExtras(sent);
		activity.notifyIntent = PendingIntent.getBroadcast(activity, (int) rowId, delivered,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		SmsUtils.sendSms(activity.number, text, activity.sendIntent, activity.notifyIntent);
		activity.inputField.setText("");
		imm.hideSoftInputFromWindow(activity.inputField.getWindowToken(), 0);
		BkavMessageActivity.adapter.notifyDataSetChanged();
		activity.messageList.setSelection(BkavMessageActivity.messages.size() - 1);
	}
}
