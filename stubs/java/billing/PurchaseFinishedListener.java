// Stand-in for the in-app billing helper's purchase listener.
package billing;

public interface PurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, Purchase info);
}
