package bms.privacy;

/**
 * Stand-in for the second decoder of hidden strings: it decodes nothing, like {@link StringDecryptor}.
 */
public final class StringCodec {

    private StringCodec() {
    }

    public static String decode(String encoded) {
        return null;
    }
}
