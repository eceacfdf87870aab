// Stand-in for protobuf's GeneratedMessage under its obfuscated name: q_2 = alwaysUseFieldBuilders, f_ the unknown
// fields; toByteArray writes the message. A message that a builder makes (ed(byte)) gets the builder's unknown
// fields when the builder reports it built (ee.o()).
package com.google.b;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.ArrayDeque;

public abstract class ed implements fg {
    public static boolean q_2 = false;
    private static final ThreadLocal<ArrayDeque<ed>> building = new ThreadLocal<ArrayDeque<ed>>() {
        @Override
        protected ArrayDeque<ed> initialValue() {
            return new ArrayDeque<ed>();
        }
    };
    private gy unknownFields = gy.EMPTY;

    protected ed() {
    }

    protected ed(byte marker) {
        building.get().push(this);
    }

    /** The message the builder that reports now has made, or null. */
    static ed built() {
        ArrayDeque<ed> made = building.get();
        return made.isEmpty() ? null : made.pop();
    }

    void keep(gy fields) {
        unknownFields = fields;
    }

    public gy f_() {
        return unknownFields;
    }

    protected abstract el d();

    protected abstract fh a(eg parent);

    public final byte[] toByteArray() {
        byte[] bytes = new byte[g()];
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            a(new m(out));
            out.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new RuntimeException("Writing to a byte array threw an IOException (should never happen).", e);
        }
        return bytes;
    }
}
