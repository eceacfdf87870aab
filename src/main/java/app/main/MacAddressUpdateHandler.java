/*
 * Records the outcome of the MAC address update task in shared preferences. A "1" marks the update
 * completed. A "-1" or "0" uses up one retry from a counter that defaults to 3, and once that
 * counter has reached zero the update is marked completed, so failures stop after a fixed number
 * of attempts. Messages are ignored unless the service's task name is "UPDATE_MAC_ADRRESS".
 */
package app.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class MacAddressUpdateHandler extends Handler {
    public MacAddressUpdateHandler(CustomTaskService pService) {
        fActivity = new WeakReference<>(pService);
    }
    @Override
    public final void handleMessage(Message msg) {
        CustomTaskService activity = (CustomTaskService) fActivity.get();
        if (activity != null) {  
        	Bundle b = msg.getData();
            String keyValue = b.getString("data");
            if("-1".equals(keyValue) && activity.taskName.equals("UPDATE_MAC_ADRRESS")) {
            	// Example: the first failure reads the default 3 and stores 2. The next failures
            	// store 1 and then 0, and the fourth failure finds 0 and sets the completed flag
            	// instead.
            	int counter = activity.prefs.getInt("UPDATE_MAC_ADDRESS_COMPLETED_COUNTER", 3);
		    	if(counter == 0) {
			    	activity.prefsEditor.putBoolean("UPDATE_MAC_ADDRESS_COMPLETED", true);
			    	activity.prefsEditor.commit();
			    }
		    	else {
		    		counter--;
		    		activity.prefsEditor.putInt("UPDATE_MAC_ADDRESS_COMPLETED_COUNTER", counter);
			    	activity.prefsEditor.commit();
		    	}
            }
            if("0".equals(keyValue) && activity.taskName.equals("UPDATE_MAC_ADRRESS")) {
            	int counter = activity.prefs.getInt("UPDATE_MAC_ADDRESS_COMPLETED_COUNTER", 3);
		    	if(counter == 0) {
			    	activity.prefsEditor.putBoolean("UPDATE_MAC_ADDRESS_COMPLETED", true);
			    	activity.prefsEditor.commit();
			    }
		    	else {
		    		counter--;
		    		activity.prefsEditor.putInt("UPDATE_MAC_ADDRESS_COMPLETED_COUNTER", counter);
			    	activity.prefsEditor.commit();
		    	}
            }
            if("1".equals(keyValue) && activity.taskName.equals("UPDATE_MAC_ADRRESS")) {
        		activity.prefsEditor.putBoolean("UPDATE_MAC_ADDRESS_COMPLETED", true);
    	    	activity.prefsEditor.commit();
            }
        }
    }
    private final WeakReference fActivity;
}
