/*
 * Message of two optional strings, name (field 1) and value (field 2), with presence in bits 1 and
 * 2 of bits. Name is required, so f() reports false when it is missing. Each string field holds
 * either a String or a com.google.b.h, and the getters that feed the size and write methods
 * replace a String with its h form on first use. The size is summed once and cached, and the
 * writer asks for it before writing the set fields in field order and then the unknown fields.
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

public final class NameValue extends ed implements NameValueOrBuilder {
    private static final NameValue defaultInstance = new NameValue((byte) 0);
    /**
     * Bit 1 means name is set and bit 2 means value is set; a value of 2 means only value is set,
     * which makes f() fail.
     */
    int bits;
    Object name;
    Object value;
    /**
     * -1 means not yet checked, 0 means name is missing, 1 means name is present; the answer is
     * fixed after the first call.
     */
    private byte memoizedIsInitialized = (byte) -1;
    private int memoizedSize = -1;

    static {
        defaultInstance.name = "";
        defaultInstance.value = "";
    }

    private NameValue() {
        super((byte) 0);
    }

    private NameValue(byte marker) {
    }

    NameValue(char marker) {
        this();
    }

    public static NameValue getDefaultInstance() {
        return NameValue.defaultInstance;
    }

    @Override
    public final fg j() {
        return NameValue.defaultInstance;
    }

    public static final dc getDescriptor() {
        return ProtoDescriptors.messageDescriptor2;
    }

    @Override
    protected final el d() {
        return ProtoDescriptors.messageAccessorTable2;
    }

    @Override
    protected final fh a(eg parent) {
        return new NameValueBuilder(parent, (byte) 0);
    }

    public final boolean hasName() {
        return (this.bits & 1) == 1;
    }

    @Override
    public final boolean f() {
        boolean initialized;
        byte state = this.memoizedIsInitialized;
        if (state != -1) {
            initialized = state == (byte) 1;
        } else if (!hasName()) {
            this.memoizedIsInitialized = (byte) 0;
            initialized = false;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            initialized = true;
        }
        return initialized;
    }

    @Override
    public final int g() {
        int size = 0;
        int cached = this.memoizedSize;
        if (cached != -1) {
            return cached;
        }
        // Bits 3 adds both terms, while bits 0 leaves only the unknown-field size.
        if ((this.bits & 1) == 1) {
            size = 0 + com.google.b.m.c(1, getNameBytes());
        }
        if ((this.bits & 2) == 2) {
            size += com.google.b.m.c(2, getValueBytes());
        }
        cached = size + f_().g();
        this.memoizedSize = cached;
        return cached;
    }

    private com.google.b.h getNameBytes() {
        Object obj = this.name;
        if (!(obj instanceof String)) {
            return (com.google.b.h) obj;
        }
        com.google.b.h bytes = com.google.b.h.a((String) obj);
        this.name = bytes;
        return bytes;
    }

    /**
     * Applies the same String-to-h caching as getNameBytes, here to value.
     */
    private com.google.b.h getValueBytes() {
        Object obj = this.value;
        if (!(obj instanceof String)) {
            return (com.google.b.h) obj;
        }
        com.google.b.h bytes = com.google.b.h.a((String) obj);
        this.value = bytes;
        return bytes;
    }

    @Override
    public final void a(com.google.b.m output) throws IOException {
        // Fills the size cache first; the writes repeat the presence checks of the size sum.
        g();
        if ((this.bits & 1) == 1) {
            output.a(1, getNameBytes());
        }
        if ((this.bits & 2) == 2) {
            output.a(2, getValueBytes());
        }
        f_().a(output);
    }

    public static NameValueBuilder newBuilder() {
        return NameValueBuilder.create();
    }

    public static NameValueBuilder newBuilder(NameValue nameValue) {
        return NameValueBuilder.create().mergeFromNameValue(nameValue);
    }

    @Override
    public final fh h() {
        return NameValueBuilder.create();
    }

    @Override
    public final fj i() {
        return NameValueBuilder.create().mergeFromNameValue(this);
    }
}
