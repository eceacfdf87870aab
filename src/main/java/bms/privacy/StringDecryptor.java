package bms.privacy;

/**
 * Stand-in for the decoder of the app's hidden strings: it decodes nothing. Every hidden server
 * URL is already set in {@link app.main.ServerConfig} from the {@code server_url} setting.
 */
public final class StringDecryptor {

    private StringDecryptor() {
    }

    public static String decryptString(String encoded) {
        return null;
    }

    public static String decrypt(String encoded) {
        return null;
    }
}
