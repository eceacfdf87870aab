/*
 * Immutable pair of two strings, constructed only from within this package.
 */
package app.scan;

public final class KeyValuePair {
    public final String key;
    public final String value;

    KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
