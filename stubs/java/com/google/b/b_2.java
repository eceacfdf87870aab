// Stand-in for protobuf's AbstractMessage.Builder under its obfuscated name: a(message) merge, a(in, registry) merge,
// e clone, c(message) the exception of a message missing required fields, d(fields) merge unknown fields.
package com.google.b;

import java.io.IOException;

public abstract class b_2 extends d implements fh {
    public b_2 a(fg other) {
        try {
            a(new k(com.google.protobuf.CodedInputStream.newInstance(((ed) other).toByteArray())), null);
            return this;
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public abstract b_2 a(k input, dz registry) throws IOException;

    public abstract b_2 e();

    protected abstract b_2 d(gy unknownFields);

    protected static Uninitialized c(fi message) {
        return new Uninitialized();
    }

    /** A message is missing some of its required fields. */
    public static final class Uninitialized extends RuntimeException {
        Uninitialized() {
            super("Message missing required fields");
        }

        public ex a() {
            return new ex(getMessage());
        }
    }
}
