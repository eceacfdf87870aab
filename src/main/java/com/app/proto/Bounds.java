/*
 * Holds one optional field, number 1, stored in data, with bit 0x1 of bitField marking it as set.
 * Instances come from OptionsBuilder, which fills data and bitField directly through the
 * package-private Bounds(char) constructor, or from the shared DEFAULT_INSTANCE, whose data is
 * com.google.b.h.b. Writing and sizing share the memoizedSize cache: a(output) first calls g(),
 * which computes the size once and then returns the stored value.
 */
package com.app.proto;

import com.google.b.dc;
import com.google.b.ed;
import com.google.b.eg;
import com.google.b.el;
import com.google.b.fg;
import com.google.b.fh;
import com.google.b.fj;

import java.io.IOException;

public final class Bounds extends ed implements BinaryPayloadOrBuilder {
    /**
     * Built with the no-init constructor; the static block below then sets its data, and its
     * bitField stays 0, so it writes no field 1.
     */
    private static final Bounds DEFAULT_INSTANCE = new Bounds((byte) 0);
    int bitField;
    com.google.b.h data;
    /**
     * -1 until f() first runs; f() is the only writer and only ever stores 1 here.
     */
    private byte memoizedInitialized = -1;
    /**
     * -1 until g() first runs; after that g() returns this value even if bitField or data changes,
     * so fields must be final before the first size or write call.
     */
    private int memoizedSize = -1;

    static {
        DEFAULT_INSTANCE.data = com.google.b.h.b;
    }

    public static final dc getDescriptor() {
        return ProtoDescriptors.messageDescriptor3;
    }

    /**
     * Shares accessor table 3 with OptionsBuilder.e_().
     */
    @Override
    protected final el
    d() {
        return ProtoDescriptors.messageAccessorTable3;
    }

    private Bounds() {
        super((byte) 0);
    }

    // Used only for the default instance.
    private Bounds(byte noInit) {
    }

    /**
     * Used by OptionsBuilder.buildPartial, which then assigns data and bitField itself.
     */
    Bounds(char marker) {
        this();
    }

    /**
     * No field is required: the first call stores 1 and later calls read 1 back, so every call
     * returns true.
     */
    @Override
    public final boolean f() {
        byte isInitialized = memoizedInitialized;
        if (isInitialized == -1) {
            memoizedInitialized = 1;
            return true;
        }
        if (isInitialized != 1) {
            return false;
        }
        return true;
    }

    @Override
    public final void a(final com.google.b.m output) throws IOException {
        this.g();
        // Field 1 is written only when bit 0x1 is set, using the same test that g() uses to count
        // it, so size and output agree.
        if ((bitField & 0x1) == 1) {
            output.a(1, this.data);
        }
        f_().a(output);
    }

    @Override
    public final int g() {
        final int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        int fromBitField = 0;
        if ((bitField & 0x1) == 1) {
            fromBitField += com.google.b.m.c(1, this.data);
        }
        int serializedSize = fromBitField + f_().g();
        return memoizedSize = serializedSize;
    }

    @Override
    public final fh h() {
        return OptionsBuilder.create();
    }

    @Override
    public final fj i() {
        // Builder pre-merged with this instance; for the default instance mergeBinary returns
        // early and the builder stays empty.
        return OptionsBuilder.create().mergeBinary(this);
    }

    @Override
    public final fg j() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final fh a(eg parent) {
        return new OptionsBuilder(parent, (byte) 0);
    }

    public static OptionsBuilder newBuilder() {
        return OptionsBuilder.create();
    }

    public static OptionsBuilder newBuilder(Bounds prototype) {
        return OptionsBuilder.create().mergeBinary(prototype);
    }

    public static Bounds getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
