// Stand-in for zip4j's ZipException under its obfuscated name.
package a.a.a.c;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }

    public a_2(Throwable cause) {
        super(cause);
    }
}
