// Stand-in for protobuf's ByteString under its obfuscated name, handing on to com.google.protobuf.ByteString.
package com.google.b;

public final class h {
    public static final h b = new h(com.google.protobuf.ByteString.EMPTY);
    final com.google.protobuf.ByteString value;

    h(com.google.protobuf.ByteString value) {
        this.value = value;
    }

    public static h a(String text) {
        return new h(com.google.protobuf.ByteString.copyFromUtf8(text));
    }

    public String e() {
        return value.toStringUtf8();
    }
}
