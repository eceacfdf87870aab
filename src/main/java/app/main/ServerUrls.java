package app.main;

/**
 * The invitation server's URL, from the same setting as {@link ServerConfig}.
 */
public final class ServerUrls {
    public static String inviteConfigUrl = ServerConfig.base + "inviteConfigUrl";

    private ServerUrls() {
    }
}
