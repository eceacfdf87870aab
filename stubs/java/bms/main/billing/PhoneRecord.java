// Stand-in for the in-app billing helper's purchase record under this package's name.
package bms.main.billing;

/** A product the user owns, as the inventory lists it. */
public class PhoneRecord extends billing.Purchase {
    public PhoneRecord(String sku) {
        super(sku);
    }
}
