/*
 * Handles the result of the inventory query. If the annual purchase exists and hasPhoneNumber
 * accepts its record, it is consumed asynchronously with activity.cleanCallback. Otherwise the
 * purchase state is reset and hideSaleButton(false) is called. A failed query, or a missing
 * helper, does nothing.
 */
package app.main;

import bms.main.billing.BillingResult;
import bms.main.billing.Inventory;
import bms.main.billing.InventoryListener;
import bms.main.billing.PhoneRecord;

final class InventoryQueryListener
    implements InventoryListener
{

    InventoryQueryListener(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void onInventoryLoaded(BillingResult result, Inventory inventory)
    {
        if(activity.aboutListener != null && !result.isFailure())
        {
            PhoneRecord phonerecord = inventory.getPurchase("bms.main.annual_purchase");
            if(phonerecord != null && activity.hasPhoneNumber(phonerecord))
                activity.aboutListener.consumeAsync(inventory.getPurchase("bms.main.annual_purchase"), activity.cleanCallback);
            else
            {
                activity.resetPurchaseState();
                activity.hideSaleButton(false);
            }
        }
    }

    final BMSActivity activity;
}
