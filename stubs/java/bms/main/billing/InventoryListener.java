// Stand-in for the in-app billing helper's inventory listener.
package bms.main.billing;

/** Told what the user owns. */
public interface InventoryListener {
    void onInventoryLoaded(BillingResult result, Inventory inventory);
}
