// Stand-in for the in-app billing helper's inventory: what the user owns, by product.
package bms.main.billing;

import java.util.HashMap;
import java.util.Map;

/** What the user owns, by product. */
public class Inventory {
    final Map<String, PhoneRecord> purchases = new HashMap<String, PhoneRecord>();

    public PhoneRecord getPurchase(String sku) {
        return purchases.get(sku);
    }
}
