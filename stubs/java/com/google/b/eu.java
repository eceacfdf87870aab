// Stand-in for protobuf's Internal under its obfuscated name: a(bytes) = isValidUtf8.
package com.google.b;

public final class eu {
    public static boolean a(h bytes) {
        return bytes.value.isValidUtf8();
    }
}
