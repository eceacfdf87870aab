/*
 * Mutable holder that pairs fixed integer x and y coordinates with three text fields and four int
 * fields, set by the constructor to empty strings and zero.
 */
package bms.antitheft;

public final class GeoPoint {
    String label;
    String detail;
    String source;
    int statusA;
    int statusB;
    int statusC;
    int statusD;

    final int x;
    final int y;

    public GeoPoint(int x, int y) {
        this.statusA = 0;
        this.statusB = 0;
        this.statusC = 0;
        this.statusD = 0;
        this.label = "";
        this.detail = "";
        this.source = "";
        this.x = x;
        this.y = y;
    }
}
