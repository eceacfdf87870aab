package com.braverex.bpb.call;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;

import app.main.PrivateContentLoginActivity;

/**
 * Watches the phone's call log: the newest call, when it is a private contact's, moves into the box
 * (CallLogManager), except while the box itself restores calls to the phone (without a handler the
 * change is seen while the restore still runs).
 */
public final class CallLogObserver extends ContentObserver {
	private final Context context;

	public CallLogObserver(Handler handler, Context context) {
		super(handler);
		this.context = context.getApplicationContext();
	}

	@Override
	public void onChange(boolean selfChange) {
		if (!CallStateFlags.restoring) {
			CallLogManager.handleCallLogChange(context, new Intent(context, PrivateContentLoginActivity.class));
		}
	}
}
