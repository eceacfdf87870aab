/*
 * Runs on the UI thread and acts on the status strings the upload task posts. It first dismisses
 * any progress dialog that is showing, then maps the code to an action. "-2" opens help, "-1"
 * shows the no-network alert and "0" shows a failure dialog. "1" starts a download task, writes a
 * summary of the entered details into the main screen's customer info view, shows a success toast
 * and closes the activity. The activity is held through a weak reference, so a queued message does
 * not keep a finished activity alive.
 */
package app.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

final class CustomerProInfoHandler extends Handler {
    public CustomerProInfoHandler(CustomerProInfoActivity pActivity) {
        fActivity = new WeakReference<>(pActivity);
    }
    @Override
    public final void handleMessage(Message msg) {
        CustomerProInfoActivity activity = (CustomerProInfoActivity) fActivity.get();
        // If the activity has already been collected, the message is dropped.
        if (activity != null) {  
        	Bundle b = msg.getData();
            String keyValue = b.getString("data");
            if(activity.progressDialog != null && activity.progressDialog.isShowing()) 
                activity.progressDialog.dismiss();
            // Codes other than these four do nothing beyond closing the dialog.
            if(keyValue.equals("-2")) {
            	BmsUtils.openHelp(activity.getApplicationContext());
            }
            else {
            	if(keyValue.equals("-1")) 
                    BmsUtils.showAlertDialog(activity);
            	else {
            		if(keyValue.equals("0"))
                        BmsUtils.showMessageDialog(activity, LocalizedStrings.failedMessages[BkavApplication.languageIndex]);
            		else {
            			if(keyValue.equals("1")) {            				
            				BmsUtils.startDownloadTask(BkavApplication.getInstance());
            				String customerProInfoName = activity.nameEditText.getText().toString();
                            // Fields of 22 or more characters are cut to their first 21, so a
                            // 30-character name keeps characters 0 to 20, while a 21-character
                            // name stays whole. The phone number is not shortened.
                            if(customerProInfoName.length() >= 22) 
                            	customerProInfoName = customerProInfoName.substring(0, 21);
                            String customerProInfoAddress = activity.addressEditText.getText().toString();
                            if(customerProInfoAddress.length() >= 22) 
                            	customerProInfoAddress = customerProInfoAddress.substring(0, 21);
                            String customerProInfoEmail = activity.emailEditText.getText().toString();
                            if(customerProInfoEmail.length() >= 22) 
                            	customerProInfoEmail = customerProInfoEmail.substring(0, 21);									                            					                            				
                            // The summary has six lines in this order: name, stored card value,
                            // formatted end date, address, phone and email.
                            BMSActivity.customerInfoText.setText(customerProInfoName + "\n" +
                            		  activity.prefs.getString("customerProInfoCard", "") + "\n" +
                            		  BmsUtils.formatDateMillis(activity.prefs.getLong("date_end", 0)) + 
                            		  "\n" + customerProInfoAddress + "\n" +
                            		  activity.phoneEditText.getText().toString() +
                            		  "\n" + customerProInfoEmail);
            				BmsUtils.showToast(BkavApplication.getInstance(), LocalizedStrings.updateSuccessMessages[BkavApplication.languageIndex], Toast.LENGTH_SHORT);
            				activity.finish();
            			}            			
            		}            	
            	}
            }           
        }
    }
    /**
     * The reference is a raw WeakReference, which is why get() needs the cast in handleMessage.
     */
    private final WeakReference fActivity;
}
