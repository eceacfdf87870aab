/*
 * Handles license results for LicenseExpiredActivity with the same codes as the key request
 * handler, shown through the activity's showDialog. A string longer than seven characters is
 * stored as date_end and resets the expiry flags. It also starts the background task, shows a
 * success dialog and updates BMSActivity's static title, buttons and labels. Unlike the key
 * request handler, it starts no download and leaves the activity open. Everything runs in one try,
 * so any exception, such as from a null data string or a non-numeric date, is logged and the
 * remaining steps are skipped.
 */
package app.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

final class LicenseResultHandler extends Handler {

	private final WeakReference activityReference;

	public LicenseResultHandler (LicenseExpiredActivity wm) {
		activityReference = new WeakReference (wm);
	}

	public final void handleMessage (Message msg) {
		try {
			LicenseExpiredActivity activity = (LicenseExpiredActivity) activityReference.get ();
			if (activity != null) {
				String receivedData = msg.getData ().getString ("data");

				// data == 0: Invalid license. Please contact with us.
				if (receivedData.equals ("-1"))
					activity.showDialog (
						LocalizedStrings.connectionErrorMessages [BkavApplication.languageIndex]);
				else if (receivedData.equals ("0"))
					activity.showDialog (
						LocalizedStrings.invalidLicenseMessages [BkavApplication.languageIndex]);
				else
					if (receivedData.equals ("3"))
						activity.showDialog (
							LocalizedStrings.promoLicenseKeyErrors [BkavApplication.languageIndex]);

				// This test is independent of the error chain. A value such as 12345678 passes and
				// is stored through Long.parseLong, while the short codes never reach it.
				if (receivedData.length () > 7) {
					if (!BMSActivity.isReady)	
                 		 	BMSActivity.isReady = true;
					
					// These keys are committed together before the background task starts.
					activity.prefsEditor.putBoolean ("UseLockRemote", true);
					activity.prefsEditor.putBoolean ("UseWipeRemote", true);
					activity.prefsEditor.putBoolean ("experied", false);
					activity.prefsEditor.putLong ("date_end", Long.parseLong (receivedData));
					activity.prefsEditor.putLong ("OlderDayTime", 0);
					activity.prefsEditor.commit ();
					
					BmsUtils.startBackgroundTask (activity);
					
					activity.showDialog (
						LocalizedStrings.registerSuccessMessages2 [BkavApplication.languageIndex]);
					
					// The title is set without a day count here; intervalDays below only decides
					// which buttons are visible.
					BMSActivity.licenseMainTitle.setText (LocalizedStrings.licenseTitleLong [BkavApplication.languageIndex]);
                 	
                 	// Within 30 days, location 3 hides buy and shows renew unless Renewed ThaiLand
                 	// is true. Other locations show both buttons.
                 	if (BmsUtils.intervalDays <= 30) {
	             		    	if (activity.prefs.getInt ("Account's Location", 0) == 3) {
				     						BMSActivity.buyButton.setVisibility (View.GONE);
				     						
				     						if (activity.prefs.getBoolean ("Renewed ThaiLand", false) == true)
				     	        				BMSActivity.renewButton.setVisibility (View.GONE);
				     	        			else
				     	        				BMSActivity.renewButton.setVisibility (View.VISIBLE);
				     					}
		             		    	else {
		             		    		BMSActivity.buyButton.setVisibility (View.VISIBLE);
		             		    		BMSActivity.renewButton.setVisibility (View.VISIBLE);
		             		    	}
	                 	}
	                	else {
	                     		
	                 		// Beyond 30 days, only an active license hides both buttons and
	                 		// switches the label. Otherwise the buttons keep their current
	                 		// visibility.
	                 		if (activity.prefs.getBoolean ("active", false) == true) {
	                     		BMSActivity.licenseKeyLabel.setText (LocalizedStrings.paidLicenseMessages [BkavApplication.languageIndex]);
	                     		
	                     		BMSActivity.buyButton.setVisibility (View.GONE);
			     				BMSActivity.renewButton.setVisibility (View.GONE);
			     				if (activity.prefs.getInt ("Account's Location", 0) != 3) {
			     				}
	                     		}
	                 	}
					
					if (BMSActivity.mainDialog != null) {
						BMSActivity.mainDialog.dismiss ();
					}
				}
				// With any location other than 3, 001 thanks the user for the order. At location 3
				// it shows the registration text, hides the renew and extra buttons if they are
				// visible, and writes the remaining-days label. 000 reports a failed purchase.
				if (receivedData.equals ("001")) { 
                  	 	if (activity.prefs.getInt ("Account's Location", 0) != 3)
                  		activity.showDialog (
                  			LocalizedStrings.orderThanksMessages [BkavApplication.languageIndex]);
                      	else {

                      		activity.showDialog (
	                  			LocalizedStrings.registrationMessages [BkavApplication.languageIndex]);
                      		if (BMSActivity.renewButton != null)
                      			if (BMSActivity.renewButton.isShown ())
                      				BMSActivity.renewButton.setVisibility (View.GONE);

                      		if (BMSActivity.extraButton != null)
                      			if (BMSActivity.extraButton.isShown ())
                      				BMSActivity.extraButton.setVisibility (View.GONE);
                      	
	        				// For example, intervalDays 12 gives the remaining prefix, then "12",
	        				// then the days-left suffix.
	        				String leftString = Long.toString (BmsUtils.intervalDays);
	        				BMSActivity.licenseKeyLabel.setText (LocalizedStrings.paidLicenseMessages [BkavApplication.languageIndex]);

							String label = LocalizedStrings.remainingPrefixes [BkavApplication.languageIndex] + leftString + LocalizedStrings.daysLeftSuffixes [BkavApplication.languageIndex];

							BMSActivity.dayLeftLabel.setText (label);
                      	}
                       }
                      else
                      	if (receivedData.equals ("000")) 
                      		activity.showDialog (
                      			LocalizedStrings.purchaseFailedMessages [BkavApplication.languageIndex]);
                      	
			}
		}
		catch (Exception e) {
			// The failure is written to the log with the exception message; no dialog is shown.
			BmsUtils.writeLog ("LicenseExpiredActivity::handleMessage()::Exception = " + e.getLocalizedMessage ());
		}
	}
}
