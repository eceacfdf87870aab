// Stand-in for the in-app billing helper's purchase record: the product bought.
package billing;

public class Purchase {
    public final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }
}
