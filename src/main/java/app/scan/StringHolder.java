package app.scan;

/**
 * A package name waiting for the cloud check.
 */
public final class StringHolder {
    public final String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
