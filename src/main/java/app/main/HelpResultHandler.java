/*
 * Receives account-check results as a "data" string in a message Bundle, dismisses HelpActivity's
 * progress dialog and acts on each result code. Depending on the code it shows toasts or dialogs,
 * rewrites SharedPreferences flags through the activity's editor, and starts background, update,
 * protection or privacy tasks. The codes are tested by separate if statements rather than an
 * else-if chain, so one value can match more than one block. A code that no block names, such as
 * 1, only dismisses the dialog. Any exception, including one from a missing data string, is
 * swallowed.
 */
package app.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import bms.setup.GetPhoneNumber;

import java.lang.ref.WeakReference;

public final class HelpResultHandler extends Handler {
	/**
	 * The activity is held weakly so a queued message does not keep it alive; get() returns null
	 * once the activity has been collected, and the message is then dropped.
	 */
	private final WeakReference activityReference;
	
	public HelpResultHandler (HelpActivity wm) {
		activityReference = new WeakReference (wm);
	}
	
	public final void handleMessage (Message msg) {
		HelpActivity activity = (HelpActivity) activityReference.get ();
		
		try {
			if (activity != null) {
				// progressDialog is assigned by HelpButtonClickListener before the check starts.
				// If it is null here, the resulting exception lands in the empty catch and no code
				// is handled.
				if (activity.progressDialog.isShowing ())
					activity.progressDialog.dismiss ();			
				
				String receivedData = msg.getData ().getString ("data");
				/* check exist user result */
				
				// data == -1: Connection error. Failed to get licence.
				
				if ("-1".equals (receivedData)) {
					// Code -1 reopens HelpActivity with the failure text passed in the
					// help_content and help_title extras. It then shows a connection-error toast
					// and finishes the current instance.
					String title = LocalizedStrings.noticeTitles [BkavApplication.languageIndex];
					String msgDetail =  LocalizedStrings.accountCheckFailedMessages [BkavApplication.languageIndex];
					
					Intent i2 = new Intent (activity, HelpActivity.class);
					i2.putExtra ("bms.main.help_content", msgDetail);
					i2.putExtra ("bms.main.help_title", title);
					activity.startActivity (i2);
					
					BmsUtils.showToast (activity, LocalizedStrings.connectionErrorMessages [BkavApplication.languageIndex], Toast.LENGTH_LONG);
					activity.finish ();
				}
				
				// Code -2 closes the screen without showing any message.
				if ("-2".equals (receivedData)) {
					activity.finish ();
				}
				
				if ("0".equals (receivedData)) {
					BmsUtils.showToast (activity, LocalizedStrings.failedMessages [BkavApplication.languageIndex], Toast.LENGTH_LONG);
					activity.finish ();
				}
				
				if ("2".equals (receivedData)) {
					BmsUtils.showToast (activity, LocalizedStrings.loginFailedMessages [BkavApplication.languageIndex], Toast.LENGTH_LONG);
					activity.finish ();
				}
				
				if ("3".equals (receivedData)) {
					String validMessage = LocalizedStrings.accountValidMessages [BkavApplication.languageIndex];	
					
					/* account has been validated */
					activity.prefsEditor.putBoolean ("User_dang_ky_voi_so_khac", false);
					activity.prefsEditor.putBoolean ("verifyNumberFailure", false);
					activity.prefsEditor.putBoolean ("account conflict", false);
					activity.prefsEditor.putBoolean ("checkExistUserSuccess", true);
					activity.prefsEditor.putLong ("OlderDayTime", 0);
					// The cleared flags and the zeroed OlderDayTime are committed before any task
					// below is started.
					activity.prefsEditor.commit ();
					
					// The same location rule as the help button applies: location 3 selects the
					// update task and any other location selects the background task.
					if (activity.prefs.getInt ("Account's Location", 0) != 3)
						BmsUtils.startBackgroundTask (activity);
					else
						BmsUtils.startUpdateTask (activity);
					
		            AlertDialog.Builder adb = new AlertDialog.Builder (activity);
	                
	                adb.setTitle ("Sentinel Protect");
	                adb.setMessage (validMessage);
	                // The listener is given validMessage itself, so its equality test succeeds and
	                // pressing OK finishes the activity.
	                adb.setPositiveButton ("OK", new HelpDialogOkListener (activity, validMessage));
	                adb.show ();
	                AutoProtect.start (activity.getApplicationContext ());
	                
	                // Only when GetPhoneNumber.verifiedTwice is set does this send a record with
	                // the stored phone number, the device ID and the value 4.
	                if (GetPhoneNumber.verifiedTwice) {
	                	TelephonyManager tManager = (TelephonyManager) activity.getSystemService (Context.TELEPHONY_SERVICE);
	                    
	                    NetworkTimerProcesser.sendRecord (
	                    	activity.prefs.getString ("HavePhoneNumber", ""), 
	                    	tManager.getDeviceId (), 
	                    	4);
	                }
	                
	                BmsUtils.startPrivacyCheck (activity.getApplicationContext ());
				}
				
				// Codes 3, 4 and 5 each show the register-failed toast, blank every REG_AGAIN_
				// string, commit the change and finish the activity.
				if (receivedData.equals ("3") || receivedData.equals ("4") || receivedData.equals ("5")) {
					BmsUtils.showToast (activity.getApplicationContext (), LocalizedStrings.registerFailedMessages [BkavApplication.languageIndex],  Toast.LENGTH_LONG);
					activity.prefsEditor.putString ("REG_AGAIN_USERNAME", "");
					activity.prefsEditor.putString ("REG_AGAIN_PASSWORD", "");
					activity.prefsEditor.putString ("REG_AGAIN_EMAIL", "");
					activity.prefsEditor.putString ("REG_AGAIN_CUSTOMER_NAME", "");
					activity.prefsEditor.putString ("REG_AGAIN_PHONE", "");
					activity.prefsEditor.putString ("REG_AGAIN_EMEI", "");
					activity.prefsEditor.putString ("REG_AGAIN_REPASSWORD", "");
					activity.prefsEditor.commit ();
					activity.finish ();	
				}
				
				// data == 6: account conflict; mark the license as expired.
				
				if ("6".equals (receivedData)) {
					// Code 6 sets experied, stamps user_begin_expired_liesence with the current
					// time in milliseconds and raises both conflict flags before finishing.
					activity.prefsEditor.putBoolean ("experied", true);	
	        		activity.prefsEditor.putLong ("user_begin_expired_liesence", System.currentTimeMillis ());
					activity.prefsEditor.putBoolean ("account conflict", true);
					activity.prefsEditor.putBoolean ("User_dang_ky_voi_so_khac", true);
					activity.prefsEditor.commit ();
					activity.finish ();
				}
				
				// Code 10 only starts a task chosen by location and leaves the activity open.
				if ("10".equals (receivedData)) {
					if (activity.prefs.getInt ("Account's Location", 0) != 3)
						BmsUtils.startBackgroundTask (activity.getApplicationContext ());
					else
						BmsUtils.startUpdateTask (activity.getApplicationContext ());
				}
				
				// wrong_cooperate sets the version flag and marks the license expired, but it
				// shows nothing and leaves the activity open.
				if ("wrong_cooperate".equals (receivedData)) {
					activity.prefsEditor.putBoolean ("WRONG_COOPERATE_VERSION", true);
					activity.prefsEditor.putBoolean ("experied", true);	
	        		activity.prefsEditor.putLong ("user_begin_expired_liesence", System.currentTimeMillis ());
					activity.prefsEditor.commit ();
				}	
			}
		}
		catch (Exception e) {}
	}
}
