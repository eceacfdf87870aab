package com.braverex.bpb.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A private message arrived ("bkav.bpb.main.update.sms"): the conversation is reloaded. */
final class SmsReceiver extends BroadcastReceiver {
	final BkavMessageActivity activity;

	SmsReceiver(BkavMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage());
	}
}
