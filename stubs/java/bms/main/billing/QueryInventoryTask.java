// Stand-in for the in-app billing helper's inventory query, answered on the handler's thread.
package bms.main.billing;

import android.os.Handler;

/** Asks the store what the user owns and hands the answer to the listener on the handler's thread. */
public class QueryInventoryTask implements Runnable {
    final BillingHelper helper;
    final InventoryListener listener;
    final Handler handler;

    public QueryInventoryTask(BillingHelper helper, InventoryListener listener, Handler handler) {
        this.helper = helper;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        final Inventory inventory = helper.queryInventory();
        helper.endAsyncOperation();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInventoryLoaded(new BillingResult(0, "Inventory refresh successful."), inventory);
            }
        });
    }
}
