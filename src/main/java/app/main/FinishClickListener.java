/*
 * Click handler that closes the purchase activity it was built with.
 */
package app.main;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final BuyBMSActivity activity;
    
    FinishClickListener(BuyBMSActivity buybmsactivity) {
        activity = buybmsactivity;
    }
    
    public final void onClick(View view)
    {
       activity.finish();
    }
}
