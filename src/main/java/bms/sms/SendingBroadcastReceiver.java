/*
 * Receives the result broadcast for a sent SMS and stores the result code in a static field, which
 * SendSMSService resets to 0 before each send. It writes one log line for each recognised code.
 */
package bms.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import app.main.BmsUtils;

public class SendingBroadcastReceiver extends BroadcastReceiver  {
 	public static int lastResultCode = 0;

	/**
	 * The hasPendingCheck flag is raised only while BmsUtils.checkEnabled is set. The result code
	 * itself is stored either way.
	 */
	private static void setSendResult(int resultCode) {
    	lastResultCode = resultCode;
    	if(BmsUtils.checkEnabled) {
    		BmsUtils.hasPendingCheck = true;
    	}
 	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		int resultCode = getResultCode();
		// Any code outside the five listed cases matches nothing, so lastResultCode keeps its
		// previous value, which is 0 right after a reset.
		switch (resultCode) {
	    case Activity.RESULT_OK: //-1
	    	setSendResult(Activity.RESULT_OK);
	    	BmsUtils.writeLog("XacThuc: Activity.RESULT_OK");
	        break;
	    case SmsManager.RESULT_ERROR_GENERIC_FAILURE: //1
	    	setSendResult(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
	    	BmsUtils.writeLog("XacThuc: SmsManager.RESULT_ERROR_GENERIC_FAILURE");
	    	break;
        case SmsManager.RESULT_ERROR_RADIO_OFF: //2
        	setSendResult(SmsManager.RESULT_ERROR_RADIO_OFF);
        	BmsUtils.writeLog("XacThuc: SmsManager.RESULT_ERROR_RADIO_OFF");
            break;
        case SmsManager.RESULT_ERROR_NULL_PDU: //3
        	setSendResult(SmsManager.RESULT_ERROR_NULL_PDU);
        	BmsUtils.writeLog("XacThuc: SmsManager.RESULT_ERROR_NULL_PDU");
            break;
        case SmsManager.RESULT_ERROR_NO_SERVICE: //4
        	setSendResult(SmsManager.RESULT_ERROR_NO_SERVICE);
        	BmsUtils.writeLog("XacThuc: SmsManager.RESULT_ERROR_NO_SERVICE");
            break;
	    }
	}
}
