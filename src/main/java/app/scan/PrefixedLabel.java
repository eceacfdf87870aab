package app.scan;

/**
 * A name space of binary XML: its prefix and URI.
 */
public final class PrefixedLabel {
    public static final PrefixedLabel EMPTY = new PrefixedLabel("", "");
    final String prefix;
    final String name;

    public PrefixedLabel(String prefix, String name) {
        this.prefix = prefix;
        this.name = name;
    }

    @Override
    public String toString() {
        return prefix.length() == 0 ? "" : prefix + ":";
    }
}
