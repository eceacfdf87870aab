/*
 * Reacts to phone-state broadcasts and records in CallStateFlags whether the ringing number
 * belongs to a stored private contact. On RINGING it normalizes the incoming number, looks it up
 * in ContactDatabase, sets privateCaller and ringing, and clears offHook. OFFHOOK sets offHook.
 * IDLE after a matched call that rang but was never answered clears the flags and starts a
 * ResetFlagTimer. Static fields carry the number and matched contact from one broadcast to the
 * next.
 */
package com.braverex.bpb.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.braverex.bpb.applock.BkavLockActivity;
import com.braverex.bpb.database.BackupCounter;
import com.braverex.bpb.database.ContactDatabase;
import com.braverex.bpb.database.ContactRecord;
import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.main.PrefsStore;

public class CallReceiver extends BroadcastReceiver {
	static Intent lockIntent;
	static PrefsStore settings;
	public static String incomingNumber = "";
	private static ContactRecord pendingContact = null;
	static Context appContext;
	@Override
	public void onReceive(Context ctx, Intent intent) {
		Intent lockActivityIntent = new Intent(ctx,BkavLockActivity.class);
		appContext = ctx.getApplicationContext();
		lockIntent = lockActivityIntent;
		Context context = ctx.getApplicationContext();
		// Broadcasts without a phone state are ignored before any setup.
		if (intent.getStringExtra(TelephonyManager.EXTRA_STATE) == null) {
			return;
		}
		settings = PrefsStore.getInstance(context);
        PrefsStore.getInstance(context);
		BackupCounter.getInstance(context);		
		String state = intent.getStringExtra(android.telephony.TelephonyManager.EXTRA_STATE);
		
		if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
			incomingNumber = intent.getExtras().getString("incoming_number");
			
			// A missing or empty number returns early and leaves the flags from the previous call
			// unchanged.
			if (incomingNumber == null || incomingNumber.equals("")) {
				return;
			}
			incomingNumber = AppUtils.normalizePhone(incomingNumber);
			ContactDatabase.getInstance(context);
			pendingContact = ContactDatabase.findContact(context, incomingNumber);
			
			if (pendingContact != null) {
				CallStateFlags.privateCaller = true;
			} else {
				CallStateFlags.privateCaller = false;
			}
			CallStateFlags.ringing = true;
			CallStateFlags.offHook = false;
			
		} else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
			CallStateFlags.offHook = true;
			return;
			
		} else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE) && CallStateFlags.ringing && !CallStateFlags.offHook && pendingContact != null) {
			CallStateFlags.offHook = false;
			CallStateFlags.ringing = false;
			pendingContact = null;
			new ResetFlagTimer().start();
		}
	}
}
