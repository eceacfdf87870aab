/*
 * Turns a broadcast into a launch of NotifyPrivateBlockedActivity, forwarding the "Rule's name"
 * extra with null replaced by "".
 */
package bms.spam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class  NotifyPrivateAlarmReceiver extends BroadcastReceiver {
	
    @Override
	public void onReceive(Context context, Intent intent) {
      
      String ruleName = intent.getStringExtra("Rule's name");
      
      if(ruleName == null)
      {
    	  ruleName = "";
      }
   
      Intent startIntent = new Intent(context.getApplicationContext(),
    		  NotifyPrivateBlockedActivity.class);
      
      startIntent.putExtra("Rule's name", ruleName);
      // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity context
      // such as the application context.
      startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);
      
      context.getApplicationContext().startActivity(startIntent);
    }
}
