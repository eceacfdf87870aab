// Stand-in for the Play store's in-app billing helper: there is no store here, so the user owns nothing and a purchase is answered unpaid ("User canceled").
package bms.main.billing;

import android.app.Activity;
import android.content.Context;

import billing.BillingResultListener;
import billing.Purchase;
import billing.PurchaseFinishedListener;

public class BillingHelper {
    static final int USER_CANCELED = 1;

    private static final Inventory owned = new Inventory();
    private String asyncOperation;

    public BillingHelper(Context context, String publicKey) {
    }

    public void startSetup(SetupFinishedListener listener) {
        listener.onSetupFinished(new BillingResult(0, "Setup successful."));
    }

    /** Nothing disposes of this helper. */
    public void ensureNotDisposed() {
    }

    public void ensureSetupDone(String operation) {
    }

    public void startAsyncOperation(String operation) {
        if (asyncOperation != null) {
            throw new IllegalStateException("Can't start async operation (" + operation + ") because another async operation(" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
    }

    void endAsyncOperation() {
        asyncOperation = null;
    }

    Inventory queryInventory() {
        return owned;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener,
            String extraData) {
        listener.onPurchaseFinished(new BillingResult(USER_CANCELED, "User canceled."), null);
    }

    public void consume(Purchase purchase, BillingResultListener listener) {
        owned.purchases.remove(purchase.sku);
        listener.onResult(new BillingResult(0, "Successful consume of sku " + purchase.sku));
    }

    public void consumeAsync(PhoneRecord purchase, BillingResultListener listener) {
        consume(purchase, listener);
    }
}
