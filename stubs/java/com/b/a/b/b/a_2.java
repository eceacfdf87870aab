// Stand-in for Universal-Image-Loader's BaseImageDecoder under its obfuscated name.
package com.b.a.b.b;

public class a_2 {
    public final boolean loggingEnabled;

    public a_2(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }
}
