package bms.main.billing;

import android.app.Activity;
import android.content.Context;

import billing.BillingResultListener;
import billing.Purchase;
import billing.PurchaseFinishedListener;

/**
 * Stand-in for the Play store's in-app billing: there is no store here, so the user owns nothing and
 * a purchase is not paid (the store answers "User canceled"). Only a test's own call to
 * {@link #setOwned} records a purchase.
 */
public class BillingHelper {
    static final int USER_CANCELED = 1;

    private static final Inventory owned = new Inventory();
    private boolean disposed;
    private String asyncOperation;

    public BillingHelper(Context context, String publicKey) {
    }

    /** For tests: records that the user owns the product. */
    public static void setOwned(String sku) {
        owned.purchases.put(sku, new PhoneRecord(sku));
    }

    public void startSetup(SetupFinishedListener listener) {
        listener.onSetupFinished(new BillingResult(0, "Setup successful."));
    }

    public void ensureNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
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
        PhoneRecord bought = owned.purchases.get(sku);
        if (bought == null) {
            listener.onPurchaseFinished(new BillingResult(USER_CANCELED, "User canceled."), null);
        } else {
            listener.onPurchaseFinished(new BillingResult(0, "Success"), bought);
        }
    }

    public void consume(Purchase purchase, BillingResultListener listener) {
        owned.purchases.remove(purchase.sku);
        listener.onResult(new BillingResult(0, "Successful consume of sku " + purchase.sku));
    }

    public void consumeAsync(PhoneRecord purchase, BillingResultListener listener) {
        consume(purchase, listener);
    }

    public void dispose() {
        disposed = true;
    }
}
