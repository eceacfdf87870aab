/*
 * Sends one text message for each intent it handles, taking the "phone number" and "content"
 * extras. Before sending, it registers the sent and delivered receivers held by GetPhoneNumber for
 * the SMS_SENT and SMS_DELIVERED actions. It also resets their shared status flags, so later
 * checks see only this message's results. The number "9205" is sent exactly as given. Any other
 * number gets a country code prefix, is normalized, is sent, and then gets a retry task. Every
 * send also starts a delivery-check thread.
 */
package bms.sms;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import app.main.BmsUtils;
import bms.setup.GetPhoneNumber;

public class SendSMSService extends IntentService {
	
	String phoneNumber = "";
	String content = "";
	SharedPreferences prefs = null;
	String spamText = "";
	String note = "";
	
	public SendSMSService() {
		super("SendSMSService");
	}

	final void startSendWorker(String text, String phoneNumber) {
		Thread workerThread = new Thread(new SmsDeliveryCheckTask(SendSMSService.this, text, phoneNumber));
		workerThread.start();
	}
	
	int sendCount = 0;

	@Override
	protected void onHandleIntent(Intent intent) {
		// IntentService handles queued intents one after another on the same instance, so the
		// counter must be reset for each one.
		sendCount = 0;
		prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

    	phoneNumber = intent.getStringExtra("phone number");
    	content = intent.getStringExtra("content");
    	Context appContext = this.getApplicationContext();
    	
		// These locals shadow the fields, and the rest of the method uses the locals.
		String phoneNumber = this.phoneNumber;
		String content = this.content;
    	// Both pending intents use request code 0 and no flags, so repeated calls return the same
    	// PendingIntent for an equal action.
    	PendingIntent sentPI = PendingIntent.getBroadcast(appContext, 0, new Intent("SMS_SENT"), 0);
    	PendingIntent deliveredPI = PendingIntent.getBroadcast(appContext, 0, new Intent("SMS_DELIVERED"), 0);
		appContext.registerReceiver(GetPhoneNumber.sentReceiver, new IntentFilter("SMS_SENT"));
		appContext.registerReceiver(GetPhoneNumber.deliveredReceiver, new IntentFilter("SMS_DELIVERED"));
		GetPhoneNumber.sendingFlag = false;
    	SendingBroadcastReceiver.lastResultCode = 0;
    	
		SmsManager sm = SmsManager.getDefault();
		if(phoneNumber.equals("9205")) {
			sm.sendTextMessage(phoneNumber, null, content, sentPI, deliveredPI);
			startSendWorker(content, phoneNumber);
		} else {
			// The country code comes from the "countrycode" preference. If that is empty, it falls
			// back to a preference keyed by the network's country ISO code.
			String countryCode = prefs.getString("countrycode", "");
			if(countryCode.length() == 0) {
				TelephonyManager mTelephonyMngr = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
				String nationName = mTelephonyMngr.getNetworkCountryIso();
				countryCode = prefs.getString(nationName, "");
			}
			// substring(1) drops the first stored character, so a stored "+84" becomes "84". That
			// value is then placed in front of the normalized number.
			if(countryCode.length() > 0) {
				countryCode = countryCode.substring(1);
			}
			phoneNumber = countryCode + BmsUtils.normalizePhoneNumberWithCountry(appContext, phoneNumber);
			
	        try {
	        	sendCount++;
	        	sm.sendTextMessage(phoneNumber, null, content, sentPI, deliveredPI);
				startSendWorker(content, phoneNumber);
	        } catch(Exception e) {
	        	e.printStackTrace();
	        }

    		// The retry task gets the final prefixed number and the same pending intents. It
    		// starts even when the send above threw.
    		Thread workerThread = new Thread(new SmsRetryTask(
    			SendSMSService.this, phoneNumber, sm, content, sentPI, deliveredPI));
    		workerThread.start();
		}
	}
}
