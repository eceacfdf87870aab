// Stand-in for protobuf's Message under its obfuscated name.
package com.google.b;

public interface fg extends fi, fl {
    fh h();
}
