// Stand-in for protobuf's InvalidProtocolBufferException under its obfuscated name.
package com.google.b;

import java.io.IOException;

public class ex extends IOException {
    public ex(String message) {
        super(message);
    }
}
