// Stand-in for the in-app billing helper's consume listener.
package billing;

public interface BillingResultListener {
    void onResult(BillingResult result);
}
