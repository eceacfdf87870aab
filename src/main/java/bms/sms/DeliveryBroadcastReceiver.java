/*
 * Records the result of the latest SMS delivery report in a shared static field. RESULT_OK is kept
 * as success, and every other result code is stored as RESULT_CANCELED.
 */
package bms.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DeliveryBroadcastReceiver extends BroadcastReceiver {
	public static int lastResultCode = Activity.RESULT_CANCELED;
	@Override
	public void onReceive(Context context, Intent intent) {
		switch (getResultCode()) {
	    case Activity.RESULT_OK:
	    	lastResultCode = Activity.RESULT_OK;
	        break;
	    case Activity.RESULT_CANCELED:
	    	lastResultCode = Activity.RESULT_CANCELED;
	        break;
		    default:
		    	lastResultCode = Activity.RESULT_CANCELED;
		        break;
		}
	}
}
