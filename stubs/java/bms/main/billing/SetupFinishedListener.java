// Stand-in for the in-app billing helper's setup listener.
package bms.main.billing;

/** Told whether the store's billing service could be reached. */
public interface SetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
