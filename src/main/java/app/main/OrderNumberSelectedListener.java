/*
 * Spinner listener that turns a selection into an order number, sets it on the purchase activity
 * and saves it under order_number in default preferences.
 */
package app.main;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

final class OrderNumberSelectedListener implements AdapterView.OnItemSelectedListener
{

     public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
      {
    	 // Positions start at zero and order numbers start at 1, so position 2 becomes order
    	 // number 3.
    	 activity.setOrderNumber(i + 1);
    	 
    	 // This also replaces the activity's preferences and editor fields before committing.
    	 activity.preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
         activity.editor = activity.preferences.edit();
         activity.editor.putInt("order_number", i + 1);
         activity.editor.commit();
      }

     public final void onNothingSelected(AdapterView adapterview)
      {
    	 // With no selection the order number falls back to 1, the same default that
    	 // OrderResubmitThread reads.
    	 activity.setOrderNumber(1);
    	 
    	 activity.preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
         activity.editor = activity.preferences.edit();
         activity.editor.putInt("order_number", 1);
         activity.editor.commit();
      }

      final BuyBMSActivity activity;

     private OrderNumberSelectedListener(BuyBMSActivity buybmsactivity)
      {
    	  activity = buybmsactivity;
      }

     /**
      * The byte argument is ignored; this constructor only forwards to the private one.
      */
     OrderNumberSelectedListener(BuyBMSActivity buybmsactivity, byte byte0)
      {
    	  this(buybmsactivity);
      }
}
