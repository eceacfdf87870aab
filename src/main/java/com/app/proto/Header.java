/*
 * Message with three optional fields: a name string (field 1), version (field 2) and timeout
 * (field 3), each present only when its bit in presence is set (1, 2, 4).
 * HeaderBuilder.buildHeader fills the fields directly. The name is held either as a String or as
 * com.google.b.h, and getNameBytes stores the converted h back so later size and write calls reuse
 * it. The size is cached after the first sum, and the writer asks for it before writing the
 * present fields in field order and then the unknown fields.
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

public final class Header extends ed implements HeaderOrBuilder {
    private static final Header defaultInstance = new Header((byte) 0);
    /**
     * Bits 1, 2 and 4 mark name, version and timeout as set; a value of 6 means only version and
     * timeout are set.
     */
    int presence;
    /**
     * Either a String or a com.google.b.h, so readers must check which before using it.
     */
    Object name;
    int version;
    int timeout;
    private byte memoizedIsInitialized = (byte) -1;
    private int memoizedSize = -1;

    static {
        defaultInstance.name = "";
        defaultInstance.version = 0;
        defaultInstance.timeout = 0;
    }

    private Header() {
        super((byte) 0);
    }

    private Header(byte marker) {
    }

    Header(char marker) {
        this();
    }

    public static Header getDefaultInstance() {
        return Header.defaultInstance;
    }

    @Override
    public final fg j() {
        return Header.defaultInstance;
    }

    public static final dc getDescriptor() {
        return ProtoDescriptors.messageDescriptor14;
    }

    @Override
    protected final el d() {
        return ProtoDescriptors.messageAccessorTable14;
    }

    @Override
    protected final fh a(eg parent) {
        return new HeaderBuilder(parent, (byte) 0);
    }

    @Override
    public final boolean f() {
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
        int size = 0;
        int cached = this.memoizedSize;
        if (cached != -1) {
            return cached;
        }
        // Absent fields add nothing; presence 2 gives only the version term plus the unknown-field
        // size.
        if ((this.presence & 1) == 1) {
            size = 0 + com.google.b.m.c(1, getNameBytes());
        }
        if ((this.presence & 2) == 2) {
            size += com.google.b.m.c(2, this.version);
        }
        if ((this.presence & 4) == 4) {
            size += com.google.b.m.c(3, this.timeout);
        }
        cached = size + f_().g();
        this.memoizedSize = cached;
        return cached;
    }

    /**
     * Replaces a String name with its h form on first use, so the conversion happens once per
     * message; a value already in h form is returned unchanged.
     */
    private com.google.b.h getNameBytes() {
        Object obj = this.name;
        if (!(obj instanceof String)) {
            return (com.google.b.h) obj;
        }
        com.google.b.h bytes = com.google.b.h.a((String) obj);
        this.name = bytes;
        return bytes;
    }

    @Override
    public final void a(com.google.b.m output) throws IOException {
        // Fills memoizedSize before writing; the writes repeat the presence checks used by the
        // size sum.
        g();
        if ((this.presence & 1) == 1) {
            output.a(1, getNameBytes());
        }
        if ((this.presence & 2) == 2) {
            output.a(2, this.version);
        }
        if ((this.presence & 4) == 4) {
            output.a(3, this.timeout);
        }
        f_().a(output);
    }

    public static HeaderBuilder newBuilder() {
        return HeaderBuilder.create();
    }

    public static HeaderBuilder newBuilder(Header header) {
        return HeaderBuilder.create().mergeFromHeader(header);
    }

    @Override
    public final fh h() {
        return HeaderBuilder.create();
    }

    @Override
    public final fj i() {
        return HeaderBuilder.create().mergeFromHeader(this);
    }
}
