// Stand-in for protobuf's UnknownFieldSet under its obfuscated name, handing on to com.google.protobuf.UnknownFieldSet.
package com.google.b;

import java.io.IOException;

public final class gy {
    static final gy EMPTY = new gy(com.google.protobuf.UnknownFieldSet.getDefaultInstance());
    final com.google.protobuf.UnknownFieldSet fields;

    gy(com.google.protobuf.UnknownFieldSet fields) {
        this.fields = fields;
    }

    /** A builder holding a copy of these fields. */
    public static gz a(gy copy) {
        return new gz(com.google.protobuf.UnknownFieldSet.newBuilder(copy.fields));
    }

    public void a(m output) throws IOException {
        fields.writeTo(output.out);
    }

    public int g() {
        return fields.getSerializedSize();
    }
}
