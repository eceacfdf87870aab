/*
 * Click handler that submits a purchase order from the activity's form fields.
 */
package app.main;

import android.preference.PreferenceManager;
import android.view.View;

final class OrderSubmitClickListener implements android.view.View.OnClickListener
{

      public final void onClick(View view)
      {
         // Switches the screen to the sent view before anything is saved or posted.
         activity.orderFormLayout.setVisibility(android.view.View.GONE);
         activity.orderSentLayout.setVisibility(android.view.View.VISIBLE);
         activity.preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
         activity.editor = activity.preferences.edit();
         // order_status 1 marks the order as pending; OrderResubmitThread sends again while it is
         // nonzero and clears it on success.
         activity.editor.putInt("order_status", 1);
         String name = activity.nameInput.getText().toString();
         String phone = activity.phoneInput.getText().toString();
         activity.editor.putString("order_name", name);
         activity.editor.putString("order_phone", phone);
         activity.editor.putString("order_address", activity.addressInput.getText().toString());
         // Fields are committed before submitOrder runs, so a later resubmit reads the same
         // values.
         activity.editor.commit();
         
         BmsUtils.writeLog("Đặt mua : lần đầu ");
         BuyBMSActivity.submitOrder(activity.getApplicationContext());
      }

      final BuyBMSActivity activity;

      OrderSubmitClickListener(BuyBMSActivity buybmsactivity)
      {
    	  activity = buybmsactivity;
      }

}
