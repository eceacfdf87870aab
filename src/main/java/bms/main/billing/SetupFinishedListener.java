package bms.main.billing;

/** Told whether the store's billing service could be reached. */
public interface SetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
