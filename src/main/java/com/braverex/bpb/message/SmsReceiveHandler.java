/*
 * Reassembles an incoming SMS broadcast from its PDUs and, when the normalized sender is a known
 * contact, moves the message into the safebox message store. It inserts the message into the
 * sender's existing thread or a new one, then deletes the system copy once the insert succeeds.
 * After that it starts the message service and broadcasts an update. Static fields shared across
 * calls hold the last stored message so that a repeat can be skipped. The result is true for any
 * known contact and false otherwise.
 */
package com.braverex.bpb.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.braverex.bpb.call.CallStateFlags;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.database.SafeboxMessageDatabase;
import com.braverex.bpb.main.AppUtils;

/**
 * The SmsReceiveHandler.
 * 
 *
 */
public final class SmsReceiveHandler {
	
	/** The last body. */
	private static String lastBody =  "";
	
	/** The last time. */
	private static long lastTime = 0;
	
	/** The last address. */
	private static String lastAddress =  "";
	
	/**
	 * Handle incoming sms.
	 *
	 * @param context the context
	 * @param intent The Intent being received.
	 * @param intent2 the intent passed on to the message service as notify intent
	 * @return true, if successful
	 */
	public static boolean handleIncomingSms(Context context, Intent intent, Intent intent2) {
		String sender;
		String body;
		long time;
		boolean result = false;
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			IncomingSms incomingSms = new IncomingSms();
			if (bundle != null) {
				Object[] pdus = (Object[]) bundle.get("pdus"); //$NON-NLS-1$
				SmsMessage[] msgs = new SmsMessage[pdus.length];
				for (int i = 0; i < pdus.length; i++) {
					msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
				}
				StringBuffer bodyText = new StringBuffer();
				if (msgs.length > 0) {
					incomingSms.address = msgs[0].getOriginatingAddress();
					String thisAddress = incomingSms.address;
					// Appends the bodies of consecutive PDUs while their originating address
					// matches the first one, and stops at the first mismatch; for PDUs from
					// senders A, A, B only the first two bodies are joined.
					for (int i = 0; i < msgs.length; i++) {
						String nextAddress = msgs[i].getOriginatingAddress();
						if (thisAddress.equals(nextAddress)) {
							bodyText.append(msgs[i].getMessageBody());
						} else {
							break;
						}
					}
				}
				incomingSms.body = bodyText.toString();
				incomingSms.time = System.currentTimeMillis();
			}

			sender = AppUtils.normalizePhone(incomingSms.address);
			body = incomingSms.body;
			time = incomingSms.time;

			result = false;

			ContactDatabase.getInstance(context);
			ContactRecord contact = ContactDatabase.findContact(context, sender);

			// An unknown sender, or a null contact lookup, leaves the message untouched for the
			// system and returns false.
			if (contact == null) {
				result = false;
			} else {
				result = true;
				CallStateFlags.enabledFlag = true;
				// the same message handed on twice: the same text from the same sender within 2 s
				if (body.equals(lastBody) && sender.equals(lastAddress) && time - lastTime < 2000) {
					// A repeat still counts as handled, so it returns true without storing,
					// deleting or notifying again.
					result = true;
				} else {
					// The message is recorded before storing it, so a second delivery of the same
					// text within the next 2000 ms is caught as a repeat.
					lastTime = time;
					lastAddress = sender;
					lastBody = body;
					
					SafeboxMessageDatabase.getInstance(context);
					int thread_id = SafeboxMessageDatabase
							.findThreadId(sender);
					// A positive id from findThreadId means a thread already exists for this
					// sender; otherwise a new thread is created with the body as its snippet.
					if (thread_id > 0) {
						long ret = SafeboxMessageDatabase.insertMessage(context,
								thread_id, sender, time, 0, 1, body,
								contact.userId, 0,
								4);
						
						// The system copy is deleted only when the insert returned a positive row
						// id.
						if (ret > 0) {
							SmsUtils.deleteSmsByAddressAndBody(context, sender,
							body);
						}
						
						int count = SafeboxMessageDatabase.getThreadMessageCount(thread_id) + 1;
						
						// Snippets longer than 45 characters keep their first 42 characters plus
						// "...", so a 60-character body becomes a 45-character snippet; the full
						// body was already stored and matched for deletion.
						if (body.length() > 45) {
							body = body.substring(0, 42) + "...";
							SafeboxMessageDatabase
									.updateThread(context, body,
											count, thread_id);
						} else {
							SafeboxMessageDatabase
									.updateThread(context, body,
											count, thread_id);
						}
						
					} else {
						long threadId;
						
						if (body.length() > 45) {
							threadId = SafeboxMessageDatabase
									.insertThreadForUser(context, body.substring(0,
											42) + "...", contact.userId);
						} else {
							threadId = SafeboxMessageDatabase
									.insertThreadForUser(context, body, contact.userId);
						}
						thread_id = (int) threadId;
						long ret = SafeboxMessageDatabase.insertMessage(context,
								(int) threadId, sender, System.currentTimeMillis(),
								0, 1, body,
								contact.userId, 0,
								4);
						
						if (ret > 0) {
							SmsUtils.deleteSmsByAddressAndBody(context, sender,
							body);
						}
					}
					
					/* cap nhat lai tin nhan tren man hinh */
					Intent serviceIntent = new Intent(context, BkavMessageIntentService.class);
					// The thread id travels under the "sms_id" key, and intent2 is handed on
					// unchanged as the notify intent.
					serviceIntent.putExtra("sms_id", thread_id);
					serviceIntent.putExtra("address", sender);
					serviceIntent.putExtra("notify_intent",intent2);
					
					context.startService(serviceIntent);
					
					new ReceiveGuardTimer().start();

					Intent intent3 = new Intent();
					intent3.setAction("bkav.bpb.main.update.sms");
					context.sendBroadcast(intent3);
					
				}

			}

		}
		return result;
	}
}
