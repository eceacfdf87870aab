package bms.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Phone-state changes go to PhoneCallListener, which blocks the calls the settings name.
 */
public class CallReceiver extends BroadcastReceiver {
	public static PhoneStateListener phoneStateListener;
	public TelephonyManager telephonyManager;

	public CallReceiver(Context context) {
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		phoneStateListener = new PhoneCallListener(context);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
		if (state == null || number == null) {
			return;
		}
		int callState = TelephonyManager.EXTRA_STATE_RINGING.equals(state) ? TelephonyManager.CALL_STATE_RINGING
				: TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) ? TelephonyManager.CALL_STATE_OFFHOOK
						: TelephonyManager.CALL_STATE_IDLE;
		phoneStateListener.onCallStateChanged(callState, number);
	}
}
