/*
 * Handles KeyCheckThread results on the activity's thread, keyed by the "data" string. Error codes
 * -1, 0, 3 and 5 show a message dialog. A string longer than seven characters is taken as the new
 * date_end value. It is stored, download and background tasks are started, BMSActivity's static
 * widgets are updated, and CongratuationActivity opens before this activity finishes. Codes 001
 * and 000 report purchase results. The activity is held weakly, and a message that arrives after
 * it is collected is ignored.
 */
package app.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

final class KeyRequestResultHandler extends Handler{
	private final WeakReference activityReference;
	
	public KeyRequestResultHandler (KeyRequestActivity wm) {
		activityReference = new WeakReference (wm);
	}
	
	public final void handleMessage (Message msg) {
		
		KeyRequestActivity activity = (KeyRequestActivity) activityReference.get ();
		if (activity != null) {
			// receivedData must be non-null, because the equals calls below have no surrounding
			// catch.
			String receivedData = msg.getData ().getString ("data");

			// The dismiss is guarded in case the progress dialog was never created or is already
			// hidden.
			if (activity.progressDialog != null)
				if (activity.progressDialog.isShowing ())
					activity.progressDialog.dismiss ();			            		

			// data == 0: Invalid license. Please contact with us.
			if (receivedData.equals ("-1"))

				BmsUtils.showMessageDialog (
					activity, 
					LocalizedStrings.connectionErrorMessages [BkavApplication.languageIndex]);
			
			else if (receivedData.equals ("0"))

				BmsUtils.showMessageDialog (
					activity, 
					LocalizedStrings.invalidLicenseMessages [BkavApplication.languageIndex]);

			else if (receivedData.equals ("3"))
				BmsUtils.showMessageDialog (
					activity, 
					LocalizedStrings.promoLicenseKeyErrors [BkavApplication.languageIndex]);
			
			else if (receivedData.equals ("5"))
				BmsUtils.showMessageDialog (
					activity, 
					LocalizedStrings.licenseRegisteredTexts [BkavApplication.languageIndex]);
			
			// This length test is independent of the chain above. Short codes such as -1 or 001
			// have at most three characters and skip it. An eight-digit string passes and goes to
			// Long.parseLong. A non-numeric long string throws inside the try and its trace is
			// printed, yet the refresh and the congratulation screen below still run.
			if (receivedData.length () > 7) {
				// Everything's OK: the data is the new license end date. Start downloading.
				try {
					
					BmsUtils.startDownloadTask (
						BkavApplication.getAppContext ());

                 	if (!BMSActivity.isReady)	
                 		 	BMSActivity.isReady = true;
					
                 	// All these keys are committed together before the background task is started.
                 	activity.prefsEditor.putBoolean ("UseLockRemote", true);
					activity.prefsEditor.putBoolean ("UseWipeRemote", true);
					activity.prefsEditor.putBoolean ("experied", false);
					activity.prefsEditor.putLong ("date_end", Long.parseLong (receivedData));
					activity.prefsEditor.putLong ("OlderDayTime", 0);
					activity.prefsEditor.commit ();
					
					BmsUtils.startBackgroundTask (activity);
					
                 	// intervalDays is read from BmsUtils as it stands; this handler does not
                 	// compute it. At 30 days or fewer the title carries the count: for example, 12
                 	// gives the long title followed by " (12", the days suffix and ")".
                 	if (BmsUtils.intervalDays <= 30) {
          		    	BMSActivity.licenseMainTitle.setText (
          		    	LocalizedStrings.licenseTitleLong [BkavApplication.languageIndex] + 
          		    	" (" + Long.toString (BmsUtils.intervalDays) + 
          		    	LocalizedStrings.daysSuffixes [BkavApplication.languageIndex] + ")");
 					
          		    	// At location 3 the buy button is hidden, and renew shows unless Renewed
          		    	// ThaiLand is true. Other locations show both buttons.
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
                 		BMSActivity.licenseMainTitle.setText (LocalizedStrings.licenseTitleLong [BkavApplication.languageIndex]);
              			
                 		// Above 30 days, both buttons are hidden and the label changes only when
                 		// the active flag is set. Otherwise their visibility is left as it was.
                 		if (activity.prefs.getBoolean ("active", false) == true) {
	                 		BMSActivity.licenseKeyLabel.setText (LocalizedStrings.paidLicenseMessages [BkavApplication.languageIndex]);
	                 		
	                 		BMSActivity.buyButton.setVisibility (View.GONE);
   							BMSActivity.renewButton.setVisibility (View.GONE);
   							if (activity.prefs.getInt ("Account's Location", 0) != 3) {
   	             			}
                 		}
                 	}
					
					// mainDialog is a static dialog on BMSActivity, dismissed only if one exists.
					if (BMSActivity.mainDialog != null) {
						BMSActivity.mainDialog.dismiss ();
					}
				}
				catch (Exception e) {
					e.printStackTrace ();
				}
				
				BMSActivity.buyButton.invalidate ();
				BMSActivity.renewButton.invalidate ();
				BMSActivity.licenseKeyLabel.invalidate ();
				BMSActivity.licenseMainTitle.invalidate ();
				
				// This runs even when the try block failed, so the congratulation screen opens
				// whenever the length test passed.
				Intent i = new Intent (activity, CongratuationActivity.class);
				activity.startActivity (i);
				
				activity.finish ();
			}
			// This chain is separate from the one above. With any location other than 3, 001 shows
			// the order-thanks text. At location 3 it shows the registration text, hides the renew
			// and extra buttons if they are visible, and writes the remaining-days label.
			if (receivedData.equals ("001")) { 
                 	if (activity.prefs.getInt ("Account's Location", 0) != 3)
				                	BmsUtils.showMessageDialog (
									activity, 
									LocalizedStrings.orderThanksMessages [BkavApplication.languageIndex]);
 				else {
 					BmsUtils.showMessageDialog (
							activity, 
							LocalizedStrings.registrationMessages [BkavApplication.languageIndex]);

        			if (BMSActivity.renewButton != null)
        				if (BMSActivity.renewButton.isShown ())
        					BMSActivity.renewButton.setVisibility (View.GONE);

        			if (BMSActivity.extraButton != null)
        				if (BMSActivity.extraButton.isShown ())
        					BMSActivity.extraButton.setVisibility (View.GONE);
        			
					// For example, intervalDays 12 gives the remaining prefix, then "12", then the
					// days-left suffix.
					String leftString = Long.toString (BmsUtils.intervalDays);
    			
					BMSActivity.licenseKeyLabel.setText (LocalizedStrings.paidLicenseMessages [BkavApplication.languageIndex]);

					String label =
						LocalizedStrings.remainingPrefixes [BkavApplication.languageIndex]+
						leftString + 
						LocalizedStrings.daysLeftSuffixes [BkavApplication.languageIndex];

					BMSActivity.dayLeftLabel.setText (label);
 				}
             }
             else
             	if (receivedData.equals ("000")) 
             		BmsUtils.showMessageDialog (
 						activity, 
 						LocalizedStrings.purchaseFailedMessages [BkavApplication.languageIndex]);
			}
	}
}
