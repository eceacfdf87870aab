/*
 * Message holding a repeated list of items as field 1 and an optional integer total as field 2,
 * where bit 1 of bits records whether total is present. BatchBuilder.buildBatch fills the
 * package-private fields directly, and the static default instance has an empty list and a zero
 * total. The encoded size is summed once and cached. The writer asks for that size first, then
 * emits the list elements, then total if present, then the unknown fields from f_().
 */
package com.app.proto;

import com.google.b.dc;
import com.google.b.ed;
import com.google.b.eg;
import com.google.b.el;
import com.google.b.fg;
import com.google.b.fh;
import com.google.b.fi;
import com.google.b.fj;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Batch extends ed implements BatchOrBuilder {
    private static final Batch defaultInstance = new Batch((byte) 0);
    /**
     * Element list for field 1. No constructor sets it, so the static block assigns it for the
     * default instance and buildBatch assigns it for every built message.
     */
    List items;
    int total;
    /**
     * Presence mask in which only bit 1 is read, meaning total was set; buildBatch writes either 0
     * or 1 here.
     */
    int bits;
    /**
     * Tri-state cache: -1 means not yet computed, 0 means not initialized, 1 means initialized.
     */
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * -1 means the size has not been computed yet; any other value is returned as is, so the
     * fields must not change after the first size call.
     */
    private int memoizedSize = -1;

    static {
        defaultInstance.items = Collections.emptyList();
        defaultInstance.total = 0;
    }

    private Batch() {
        super((byte) 0);
    }

    private Batch(byte marker) {
    }

    Batch(char marker) {
        this();
    }

    public static Batch getDefaultInstance() {
        return Batch.defaultInstance;
    }

    @Override
    public final fg j() {
        return Batch.defaultInstance;
    }

    public static final dc getDescriptor() {
        return ProtoDescriptors.messageDescriptor15;
    }

    @Override
    protected final el d() {
        return ProtoDescriptors.messageAccessorTable15;
    }

    @Override
    protected final fh a(eg parent) {
        return new BatchBuilder(parent, (byte) 0);
    }

    @Override
    public final boolean f() {
        // No field here is required, so the first call stores 1 and every call returns true.
        boolean initialized;
        byte state = this.memoizedIsInitialized;
        if (state != -1) {
            initialized = state == (byte) 1;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            initialized = true;
        }
        return initialized;
    }

    @Override
    public final int g() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // Sums one term per element for field 1, adds field 2 only when its bit is set, then adds
        // the unknown fields; two items and no total give two element terms plus the unknown-field
        // size.
        size = 0;
        for (int i = 0; i < this.items.size(); i++) {
            size += com.google.b.m.e(1, (fi) this.items.get(i));
        }
        if ((this.bits & 1) == 1) {
            size += com.google.b.m.c(2, this.total);
        }
        size += f_().g();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final void a(com.google.b.m output) throws IOException {
        // Fills memoizedSize before any bytes are written; the writes follow the same order and
        // presence check as the size sum.
        g();
        for (int i = 0; i < this.items.size(); i++) {
            output.b(1, (fi) this.items.get(i));
        }
        if ((this.bits & 1) == 1) {
            output.a(2, this.total);
        }
        f_().a(output);
    }

    public static BatchBuilder newBuilder() {
        return BatchBuilder.create();
    }

    public static BatchBuilder newBuilder(Batch batch) {
        return BatchBuilder.create().mergeFromBatch(batch);
    }

    @Override
    public final fh h() {
        return BatchBuilder.create();
    }

    @Override
    public final fj i() {
        return BatchBuilder.create().mergeFromBatch(this);
    }
}
