package com.braverex.bpb.call;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;

import app.main.PrivateContentLoginActivity;

/**
 * Watches the phone's call log: the newest call, when it is a private contact's, moves into the box
 * (CallLogManager), except while the box itself restores calls to the phone.
 */
public final class CallLogObserver extends ContentObserver {
	private final Context context;

	public CallLogObserver(Context context) {
		// no handler: the change is seen on the thread that made it
		super(null);
		this.context = context.getApplicationContext();
	}

	@Override
	public void onChange(boolean selfChange) {
		if (!CallStateFlags.restoring) {
			CallLogManager.handleCallLogChange(context, new Intent(context, PrivateContentLoginActivity.class));
		}
	}
}
