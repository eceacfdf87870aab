/*
 * Plain mutable holder of five public string fields with no behavior; each field starts as null.
 */
package app.scan;

public final class AppInfoHolder {
    public String label;
    public String title;
    public String value;
    public String detail;
    public String summary;
}
