// Stand-in for protobuf's UnknownFieldSet.Builder under its obfuscated name.
package com.google.b;

import java.io.IOException;

public final class gz {
    final com.google.protobuf.UnknownFieldSet.Builder builder;

    gz(com.google.protobuf.UnknownFieldSet.Builder builder) {
        this.builder = builder;
    }

    public gy a() {
        return new gy(builder.build());
    }

    public gz a(int field, int value) {
        builder.mergeVarintField(field, value);
        return this;
    }

    boolean mergeFieldFrom(int tag, k input) {
        try {
            return builder.mergeFieldFrom(tag, input.in);
        } catch (IOException e) {
            throw new k.Failure(e);
        }
    }
}
