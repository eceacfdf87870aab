// Stand-in for the in-app billing helper's result under this package's name: response 0 is success.
package bms.main.billing;

/** The store's answer, as the billing helper reports it (the same result under this package's name). */
public class BillingResult extends billing.BillingResult {
    public BillingResult(int response, String message) {
        super(response, message);
    }
}
