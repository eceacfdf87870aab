package com.braverex.bpb.message;

import android.content.Context;
import android.content.Intent;

/**
 * A private contact's SMS has arrived: the box's screens reload their threads.
 */
public final class MessageNotifier {

	private MessageNotifier() {
	}

	public static void notifyNewMessage(Context context) {
		context.sendBroadcast(new Intent("bkav.bpb.main.update.sms"));
	}
}
