/*
 * Once billing setup reports success and the activity holds a BillingHelper in aboutListener, this
 * starts an inventory query on a new thread. Before the thread starts, the helper is checked for
 * disposal and completed setup, then marked as running an async operation. A Handler bound to the
 * calling thread is passed to the task together with activity.scanCallback as the listener.
 */
package app.main;

import android.os.Handler;

import bms.main.billing.BillingHelper;
import bms.main.billing.BillingResult;
import bms.main.billing.InventoryListener;
import bms.main.billing.QueryInventoryTask;
import bms.main.billing.SetupFinishedListener;

final class IabSetupListener
    implements SetupFinishedListener
{

    IabSetupListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onSetupFinished(BillingResult result)
    {
        if(result.isSuccess() && activity.aboutListener != null)
        {
            BillingHelper helper = activity.aboutListener;
            InventoryListener listener = activity.scanCallback;
            android.os.Handler handler = new Handler();
            helper.ensureNotDisposed();
            helper.ensureSetupDone("queryInventory");
            helper.startAsyncOperation("refresh inventory");
            (new Thread(new QueryInventoryTask(helper, listener, handler))).start();
        }
    }

    final BMSActivity activity;
}
