// Stand-in for protobuf's Message.Builder under its obfuscated name: g build partial, h build, b(message) merge.
package com.google.b;

public interface fh extends fj, fl {
    fg g();

    fg h();

    fh b(fg other);
}
